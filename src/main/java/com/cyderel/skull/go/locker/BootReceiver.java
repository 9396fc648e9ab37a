/*
 * Whatever broadcast arrives, without checking the intent's action, builds an ad controller with a
 * fixed id and a listener that ignores pause and resume, then asks it to load a notification ad.
 */
package com.cyderel.skull.go.locker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.listener.AdNotificationListener;
import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AdController notificationController = new AdController(context, "689467513",
				new AdNotificationListener() {

					@Override
					public void onAdNotificationPaused() {
					}

					@Override
					public void onAdNotificationResumed() {
					}
				});
		notificationController.loadNotification();
	}
}
