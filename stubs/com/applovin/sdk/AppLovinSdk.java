// Stand-in for the banner ad SDK: it holds nothing and reaches no service.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
	/**
	 * Returns a new object on every call, unlike AppLovin's, which hands back a shared instance.
	 */
	public static AppLovinSdk getInstance(Context context) {
		Log.i("AppLovinSdk", "getInstance");
		return new AppLovinSdk();
	}
}
