// Stand-in for the notification ad SDK: each call logs itself and shows no ad.
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

import com.pad.android.listener.AdNotificationListener;

public class AdController {
	public AdController(Context context, String sectionId) {
	}

	public AdController(Context context, String sectionId, AdNotificationListener listener) {
	}

	public void loadNotification() {
		Log.i("AdController", "loadNotification");
	}

	public void loadIcon() {
		Log.i("AdController", "loadIcon");
	}
}
