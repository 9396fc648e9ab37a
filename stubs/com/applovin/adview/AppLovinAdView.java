// Stand-in for the banner ad SDK's view: loading logs itself and shows no ad.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/**
 * Not a View, unlike AppLovin's AppLovinAdView, so nothing can be added to a layout.
 */
public class AppLovinAdView {
	public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
	}

	public void loadNextAd() {
		Log.i("AppLovinAdView", "loadNextAd");
	}
}
