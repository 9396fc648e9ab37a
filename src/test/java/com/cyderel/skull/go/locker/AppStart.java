/*
 * The test suite reuses launch and text to build the app's first screen and read it back. Packages
 * are installed before the activity is built because the screen the activity shows depends on
 * which packages are present when it is set up.
 */
package com.cyderel.skull.go.locker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: Robolectric, its host here, opens the launcher activity
 * that the manifest declares and this prints its screen. -Dinstalled names
 * packages (comma-separated) to install first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/**
	 * Each named package is registered with only its name. The app's own launch intent then gives
	 * the activity class, and setup drives it through create, start and resume. With no names,
	 * nothing is installed.
	 */
	static Activity launch(String... installed) throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		for (String name : installed) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(
				app.getPackageName());
		return Robolectric.buildActivity(Class.forName(
				launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup().get();
	}

	/**
	 * Returns the text only when the view is visible and the marker (hidden) otherwise, so a
	 * hidden field can be told apart from an empty one.
	 */
	static String text(Activity activity, int id) {
		TextView view = activity.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString()
				: "(hidden)";
	}

	@Test
	public void start() throws Exception {
		// Sends Log output to the console next to the printed fields.
		ShadowLog.stream = System.out;
		String installed = System.getProperty("installed", "");
		// An empty property must give an empty array, because "".split(",") would yield one empty
		// package name.
		Activity activity = launch(installed.isEmpty() ? new String[0]
				: installed.split(","));
		System.out.println("title: " + text(activity, R.id.appTitleTxt));
		System.out.println("message: " + text(activity, R.id.messageTxt));
		System.out.println("note: " + text(activity, R.id.impNoteTxt));
	}
}
