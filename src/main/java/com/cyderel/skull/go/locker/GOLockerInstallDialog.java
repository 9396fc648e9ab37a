/*
 * Starts an activity for a URI or a prepared intent and reports with a boolean whether the start
 * worked, rather than letting the failure propagate.
 */
package com.cyderel.skull.go.locker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class GOLockerInstallDialog {

	public static boolean gotoMarket(Context context, String uriString) {
		return safeStartActivity(context,
				new Intent(Intent.ACTION_VIEW, Uri.parse(uriString)));
	}

	public static boolean safeStartActivity(Context context, Intent intent) {
		try {
			// NEW_TASK lets the start work from a context that is not an activity, such as a
			// service.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			// Any failure, such as no app handling a market URI, is logged and turns into false.
			Log.i("check", String.valueOf(e.getMessage()));
			return false;
		}
	}
}
