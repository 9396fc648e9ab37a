// Stand-in for the notification ad SDK's listener: no ad service is rebuilt here.
package com.pad.android.listener;

public interface AdNotificationListener {
	void onAdNotificationPaused();

	void onAdNotificationResumed();
}
