// Stand-in for the push ad SDK: each call logs itself and shows no ad.
package com.xUrFqINO.DrZvKiiZ103837;

import android.content.Context;
import android.util.Log;

public class Airpush {
	public Airpush(Context context) {
	}

	public void startPushNotification(boolean test) {
		Log.i("Airpush", "startPushNotification " + test);
	}

	public void startIconAd() {
		Log.i("Airpush", "startIconAd");
	}
}
