// Stand-in for the search ad SDK: the call logs itself and does nothing else.
package com.apperhand.device.android;

import android.content.Context;
import android.util.Log;

public class AndroidSDKProvider {
	public static void initSDK(Context context) {
		Log.i("AndroidSDKProvider", "initSDK");
	}
}
