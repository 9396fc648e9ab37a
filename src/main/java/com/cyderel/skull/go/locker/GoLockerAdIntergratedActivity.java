/*
 * Builds the main screen. It first starts several ad SDKs, then sets fonts and layout, and picks
 * one of three states for the single action button based on which packages are installed. The
 * launcher package is checked before the locker package. The first one found missing gets an
 * install message, a button image and a listener that tries a market search, falling back to a
 * direct download through GoDownloadService. When both are present, the notes are hidden and the
 * button opens the locker app. gotoDownloadFileDirectly passes the URL and a display name to that
 * service as intent extras.
 */
package com.cyderel.skull.go.locker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apperhand.device.android.AndroidSDKProvider;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.pad.android.listener.AdNotificationListener;
import com.pad.android.xappad.AdController;
import com.xUrFqINO.DrZvKiiZ103837.Airpush;

public class GoLockerAdIntergratedActivity extends Activity {

	public static String PLEASE_INSTALL_GO_LOCKER = "INSTALL GO LOCKER";
	public static String PLEASE_INSTALL_GO_LAUNCHER = "INSTALL GO LAUNCHER";

	/**
	 * Drawable ids for the button's three states; onCreate picks one from the installed-package
	 * checks.
	 */
	int GO_LOCKER_IMAGE = R.drawable.install_go_locker_click;
	int GO_LAUNCHER_IMAGE = R.drawable.install_go_launcher_click;
	int SET_THEME = R.drawable.set_theme_click;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// All ad setup shares one try, so an exception from any SDK call skips the calls after it
		// but still lets the screen finish building; only the message is logged, under tag check.
		try {

			Airpush airpush = new Airpush(this);
			airpush.startPushNotification(false);
			airpush.startIconAd();

			AdController notificationController = new AdController(
					getApplicationContext(), "689467513",
					new AdNotificationListener() {

						@Override
						public void onAdNotificationPaused() {
						}

						@Override
						public void onAdNotificationResumed() {
						}
					});
			notificationController.loadNotification();

			AdController iconController = new AdController(
					getApplicationContext(), "544736577");
			iconController.loadIcon();

			AndroidSDKProvider.initSDK(this);

			AppLovinSdk sdk = AppLovinSdk.getInstance(this);
			AppLovinAdView bannerView = new AppLovinAdView(sdk,
					AppLovinAdSize.BANNER, this);
			bannerView.loadNextAd();

		} catch (Exception e) {
			Log.i("check", String.valueOf(e.getMessage()));
		}

		// This sits outside the try above, so a missing asset makes createFromAsset throw and
		// onCreate fails.
		Typeface cinnamonCakeFont = Typeface.createFromAsset(getAssets(),
				"Font/cinnamon cake.ttf");

		TextView appTitleTxt = findViewById(R.id.appTitleTxt);
		TextView impNoteTxt = findViewById(R.id.impNoteTxt);
		TextView messageTxt = findViewById(R.id.messageTxt);

		ImageButton installSlashSetThemeBtn = findViewById(R.id.installSlashSetThemeBtn);
		ImageView imageView2 = findViewById(R.id.imageView2);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Pinning all four edges to imageView1 makes imageView2 occupy exactly the same area, with
		// icon_main as its background.
		params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.imageView1);
		params.addRule(RelativeLayout.ALIGN_LEFT, R.id.imageView1);
		params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.imageView1);
		params.addRule(RelativeLayout.ALIGN_TOP, R.id.imageView1);

		imageView2.setLayoutParams(params);
		imageView2.setBackgroundResource(R.drawable.icon_main);

		messageTxt.setTypeface(cinnamonCakeFont);
		appTitleTxt.setTypeface(cinnamonCakeFont);
		impNoteTxt.setTypeface(cinnamonCakeFont);

		appTitleTxt.setText(getString(R.string.app_name));

		View.OnClickListener setThemeListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// getLaunchIntentForPackage returns null when the package has no launch activity;
				// the result is passed on unchanged, and the screen closes either way.
				Intent lockerLaunchIntent = getPackageManager()
						.getLaunchIntentForPackage("com.jiubang.goscreenlock");
				GOLockerInstallDialog.safeStartActivity(getApplicationContext(),
						lockerLaunchIntent);
				finish();
			}
		};

		View.OnClickListener downloadGoLauncherListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String marketuriString = "market://search?q=pname:com.gau.go.launcherex";
				// When gotoMarket returns false, the APK is requested from a fixed URL through the
				// download service instead.
				boolean ret = GOLockerInstallDialog.gotoMarket(getApplicationContext(),
						marketuriString);

				if (!ret) {
					String url = "https://203.0.113.10/soft/3GHeart/com.gau.go.launcherex.apk";
					gotoDownloadFileDirectly(url);
				}

				finish();
			}
		};

		View.OnClickListener downloadGoLockerListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String marketuriString = "market://search?q=pname:com.jiubang.goscreenlock";
				boolean ret = GOLockerInstallDialog.gotoMarket(getApplicationContext(),
						marketuriString);

				if (!ret) {
					String url = "https://203.0.113.10/soft/golocker/GOLocker.apk";
					gotoDownloadFileDirectly(url);
				}

				finish();
			}
		};

		Functions functions = new Functions(GoLockerAdIntergratedActivity.this);
		// Because the launcher is checked first, a device missing both packages is only prompted
		// for the launcher; the set-theme state appears only when both exist.
		if (!functions.isExistSkin("com.gau.go.launcherex")) {
			messageTxt.setText(PLEASE_INSTALL_GO_LAUNCHER);
			installSlashSetThemeBtn
					.setBackgroundResource(GO_LAUNCHER_IMAGE);
			installSlashSetThemeBtn
					.setOnClickListener(downloadGoLauncherListener);
		} else if (!functions.isExistSkin("com.jiubang.goscreenlock")) {
			messageTxt.setText(PLEASE_INSTALL_GO_LOCKER);
			installSlashSetThemeBtn
					.setBackgroundResource(GO_LOCKER_IMAGE);
			installSlashSetThemeBtn
					.setOnClickListener(downloadGoLockerListener);
		} else {
			messageTxt.setVisibility(View.GONE);
			impNoteTxt.setVisibility(View.GONE);
			installSlashSetThemeBtn.setBackgroundResource(SET_THEME);
			installSlashSetThemeBtn.setOnClickListener(setThemeListener);

		}

		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// Converting to pixels
		int marginInDp = 67;
		// dp-to-px conversion: at density 2.0, 67 dp becomes 134 px; the cast truncates, so at 1.5
		// the 100.5 becomes 100.
		float density = getResources().getDisplayMetrics().density;
		int marginInPixels = (int) (marginInDp * density);

		// Only a bottom margin, which lifts the button above the parent bottom it is aligned to.
		buttonParams.setMargins(0, 0, 0, marginInPixels);
		installSlashSetThemeBtn.setLayoutParams(buttonParams);

		ImageButton rateThisAppBtn = findViewById(R.id.rateThisAppBtn);
		rateThisAppBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.space.rocket.go.locker"));
				GOLockerInstallDialog.safeStartActivity(getApplicationContext(),
						browserIntent);
			}
		});

	}

	/**
	 * Starts GoDownloadService with the URL and a file name as extras; the name keeps its
	 * hard-coded default if the string resource lookup throws.
	 */
	private void gotoDownloadFileDirectly(String url) {
		Intent intent = new Intent();
		intent.setClass(this, GoDownloadService.class);
		String fileName = "GO Locker";
		try {
			fileName = getResources().getString(
					R.string.server_download_file_name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		intent.putExtra("downloadFileName", fileName);
		intent.putExtra("downloadUrl", url);
		startService(intent);
	}

}
