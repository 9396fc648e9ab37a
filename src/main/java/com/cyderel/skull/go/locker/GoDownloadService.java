/*
 * Downloads an APK on the IntentService worker thread and then asks the system to install it. The
 * downloadUrl extra gives the source, and the downloadFileName extra gives both the notification
 * title and the saved file's name. One notification is kept up to date with progress and the final
 * outcome. Requests run one at a time, so a later download reuses the same notification and the
 * same target file. A failed connection or read ends with a failure message and starts no install.
 */
package com.cyderel.skull.go.locker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

public class GoDownloadService extends IntentService {

	private static final int NOTIFICATION_ID = 1;

	public GoDownloadService() {
		super("GoDownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String fileName = intent.getStringExtra("downloadFileName");
		Notification.Builder builder = new Notification.Builder(this)
				.setSmallIcon(R.drawable.icon_main).setContentTitle(fileName);
		notify(builder.setContentText(getString(R.string.server_begin_download)));

		// The same name each time, so a new download overwrites the previous file.
		File file = new File(getExternalFilesDir(null), fileName + ".apk");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					intent.getStringExtra("downloadUrl")).openConnection();
			// This is -1 when the server sends no length; the bar then shows as indeterminate and
			// percent stays 0.
			int length = connection.getContentLength();
			builder.setContentText(getString(R.string.server_downloading));
			try (InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int total = 0;
				int shown = -1;
				for (int count; (count = in.read(buffer)) != -1;) {
					out.write(buffer, 0, count);
					total += count;
					// Long arithmetic keeps total*100 from overflowing int past about 21 MB; for
					// example, 4096 of 8192 bytes gives 50.
					int percent = length > 0 ? (int) (total * 100L / length) : 0;
					// A notification is posted only when the whole percent changes, so there are
					// at most about 101 updates rather than one per 8 KB chunk.
					if (percent != shown) {
						shown = percent;
						notify(builder.setProgress(100, percent, length <= 0));
					}
				}
			}
		} catch (IOException e) {
			notify(builder.setProgress(0, 0, false).setContentText(
					getString(R.string.server_download_fail)));
			return;
		}
		notify(builder.setProgress(0, 0, false).setContentText(
				getString(R.string.server_download_finish)));

		// This is reached only after a full copy; the file URI and APK MIME type send the saved
		// file to the package installer.
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(install);
	}

	/**
	 * Every post uses the one fixed id, so each call replaces the previous notification instead of
	 * adding another.
	 */
	private void notify(Notification.Builder builder) {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(
				NOTIFICATION_ID, builder.build());
	}
}
