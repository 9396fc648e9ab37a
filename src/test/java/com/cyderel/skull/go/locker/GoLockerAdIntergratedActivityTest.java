package com.cyderel.skull.go.locker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

@RunWith(RobolectricTestRunner.class)
public class GoLockerAdIntergratedActivityTest {

	/**
	 * These package names are installed through AppStart.launch, and which of them are present
	 * decides the screen's state.
	 */
	static final String LAUNCHER = "com.gau.go.launcherex";
	static final String LOCKER = "com.jiubang.goscreenlock";

	final Application app = RuntimeEnvironment.getApplication();
	HttpsServer server;
	String requested;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	@Test
	public void startSetsAdsGoingAndAsksForLauncher() throws Exception {
		Activity activity = AppStart.launch();
		// Each log line is joined as tag and message, so a stub's Log.i("Airpush", "startIconAd")
		// shows up as "Airpush startIconAd".
		StringBuilder logs = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			logs.append(item.tag).append(' ').append(item.msg).append('\n');
		}
		for (String call : new String[] { "Airpush startIconAd",
				"AdController loadNotification", "AdController loadIcon",
				"AndroidSDKProvider initSDK", "AppLovinAdView loadNextAd" }) {
			assertTrue(call, logs.toString().contains(call));
		}
		assertEquals(app.getString(R.string.app_name),
				AppStart.text(activity, R.id.appTitleTxt));
		assertEquals("INSTALL GO LAUNCHER", AppStart.text(activity, R.id.messageTxt));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.impNoteTxt).getVisibility());
		assertButton(activity, R.drawable.install_go_launcher_click);
	}

	@Test
	public void installLauncherOpensMarketSearch() throws Exception {
		Activity activity = AppStart.launch();
		// Activity checking is off by default, so Robolectric records the market intent as started
		// even though nothing resolves it.
		activity.findViewById(R.id.installSlashSetThemeBtn).performClick();
		assertEquals(Uri.parse("market://search?q=pname:" + LAUNCHER),
				shadowOf(app).getNextStartedActivity().getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void installLauncherWithoutMarketDownloadsApk() throws Exception {
		// With checking on, no installed activity resolves the market URI, so the start fails and
		// the click has to start the download service instead.
		shadowOf(app).checkActivities(true);
		Activity activity = AppStart.launch();
		activity.findViewById(R.id.installSlashSetThemeBtn).performClick();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(GoDownloadService.class.getName(), service.getComponent().getClassName());
		assertEquals("https://203.0.113.10/soft/3GHeart/com.gau.go.launcherex.apk",
				service.getStringExtra("downloadUrl"));
		assertEquals(app.getString(R.string.server_download_file_name),
				service.getStringExtra("downloadFileName"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void launcherInstalledAsksForLockerFromMarket() throws Exception {
		Activity activity = AppStart.launch(LAUNCHER);
		assertEquals("INSTALL GO LOCKER", AppStart.text(activity, R.id.messageTxt));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.impNoteTxt).getVisibility());
		assertButton(activity, R.drawable.install_go_locker_click);
		activity.findViewById(R.id.installSlashSetThemeBtn).performClick();
		assertEquals(Uri.parse("market://search?q=pname:" + LOCKER),
				shadowOf(app).getNextStartedActivity().getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockerWithoutMarketIsDownloadedAndInstalled() throws Exception {
		// Checking is turned on only to force the service path.
		shadowOf(app).checkActivities(true);
		Activity activity = AppStart.launch(LAUNCHER);
		activity.findViewById(R.id.installSlashSetThemeBtn).performClick();
		assertTrue(activity.isFinishing());
		Intent service = shadowOf(app).getNextStartedService();
		// Checking is turned off again so that the install intent the service starts later is
		// recorded rather than rejected.
		shadowOf(app).checkActivities(false);
		// Arbitrary bytes; the test only compares them back after the download.
		byte[] apk = { 'P', 'K', 3, 4, 0, 1, 2 };
		serve(200, apk);

		// handleIntent runs onHandleIntent directly on the test thread, so all of its effects are
		// in place when it returns.
		Robolectric.buildIntentService(GoDownloadService.class, service).handleIntent();

		assertEquals("203.0.113.10:443/soft/golocker/GOLocker.apk", requested);
		File file = new File(app.getExternalFilesDir(null),
				app.getString(R.string.server_download_file_name) + ".apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		assertEquals(app.getString(R.string.server_download_finish), notificationText());
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void failedDownloadSaysSoAndInstallsNothing() throws Exception {
		// The handler gives every path the same status, so the missing path simply receives this
		// 404.
		serve(404, new byte[0]);
		Robolectric.buildIntentService(GoDownloadService.class, new Intent()
				.putExtra("downloadFileName", "GO Locker")
				.putExtra("downloadUrl", "https://203.0.113.10/missing.apk"))
				.handleIntent();
		assertEquals(app.getString(R.string.server_download_fail), notificationText());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void bothInstalledSetThemeStartsLocker() throws Exception {
		// A launcher activity is registered for the locker so that its launch intent resolves.
		// Installing the package alone gives no launch intent, which the next test relies on.
		ComponentName lockerMain = new ComponentName(LOCKER, LOCKER + ".Main");
		ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
		packageManager.addActivityIfNotPresent(lockerMain);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addIntentFilterForActivity(lockerMain, filter);
		Activity activity = AppStart.launch(LAUNCHER);
		assertEquals("(hidden)", AppStart.text(activity, R.id.messageTxt));
		assertEquals("(hidden)", AppStart.text(activity, R.id.impNoteTxt));
		assertButton(activity, R.drawable.set_theme_click);
		activity.findViewById(R.id.installSlashSetThemeBtn).performClick();
		assertEquals(lockerMain, shadowOf(app).getNextStartedActivity().getComponent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setThemeWithoutLockerLaunchIntentDoesNotCrash() throws Exception {
		// LOCKER is installed with no activities, so it has no launch intent; the click must then
		// start nothing and still finish the activity.
		Activity activity = AppStart.launch(LAUNCHER, LOCKER);
		activity.findViewById(R.id.installSlashSetThemeBtn).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateOpensAppDetailsAndSurvivesNoMarket() throws Exception {
		Activity activity = AppStart.launch();
		activity.findViewById(R.id.rateThisAppBtn).performClick();
		assertEquals(Uri.parse("market://details?id=com.space.rocket.go.locker"),
				shadowOf(app).getNextStartedActivity().getData());
		// Under checking, the second click has no market to resolve; the null shows that nothing
		// was recorded and that performClick did not throw.
		shadowOf(app).checkActivities(true);
		activity.findViewById(R.id.rateThisAppBtn).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void bootLoadsNotificationAd() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is delivered through the main looper, so it must be idled before the
		// receiver's log exists; get(0) requires loadNotification to be AdController's first log.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("loadNotification", ShadowLog.getLogsForTag("AdController").get(0).msg);
	}

	/**
	 * Compares the resource id that the button's background drawable was created from, as recorded
	 * by Robolectric's drawable shadow.
	 */
	private void assertButton(Activity activity, int drawable) {
		assertEquals(drawable, shadowOf(activity.findViewById(
				R.id.installSlashSetThemeBtn).getBackground()).getCreatedFromResId());
	}

	/** Serves over TLS, as 203.0.113.10, through a local CONNECT proxy. */
	private void serve(int status, byte[] body) throws Exception {
		// The same password opens the keystore and its private key.
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = getClass().getResourceAsStream("/server.p12")) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(
				KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(
				TrustManagerFactory.getDefaultAlgorithm());
		// The server's own keystore also serves as the trust store, so the client accepts the
		// certificate the server presents.
		trustManagers.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		// This is a static default, so every HttpsURLConnection created afterwards in this JVM
		// uses it, the service's included.
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

		// Port 0 picks a free port, and backlog 0 leaves the queue length to the system.
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
			requested += exchange.getRequestURI();
			// -1 tells HttpServer that no body follows, whereas 0 would mean a chunked body;
			// otherwise exactly body.length bytes are sent.
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// This listener takes a single client, and the try-with-resources below closes it once
		// that tunnel ends.
		ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		daemon(() -> {
			try (ServerSocket listener = proxy; Socket client = listener.accept();
					Socket target = new Socket("127.0.0.1", server.getAddress().getPort())) {
				InputStream in = client.getInputStream();
				StringBuilder head = new StringBuilder();
				// The head is read byte by byte up to the blank line, so no TLS bytes after it are
				// consumed here.
				while (!head.toString().endsWith("\r\n\r\n")) {
					head.append((char) in.read());
				}
				// The second word of the CONNECT line is the host:port being tunnelled to.
				requested = head.toString().split(" ")[1];
				// Once the client sees 200, it starts TLS through the socket, and the bytes are
				// relayed both ways without change.
				client.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes());
				// The client-to-server copy runs on another daemon thread while this thread copies
				// the replies back.
				daemon(() -> copy(in, target.getOutputStream()));
				copy(target.getInputStream(), client.getOutputStream());
			}
		});
		// The default proxy selector reads these properties when a connection is opened, so they
		// must be set before the service runs.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
	}

	/**
	 * Works like Runnable but may throw IOException, which daemon swallows.
	 */
	interface Job {
		void run() throws IOException;
	}

	private static void daemon(Job job) {
		Thread thread = new Thread(() -> {
			try {
				job.run();
			} catch (IOException e) {
				// the tunnel closes with the server
			}
		});
		// Daemon threads left blocked on a socket do not keep the JVM alive after the tests.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Copies until the end of the stream, passing each chunk on as soon as it is read.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int count; (count = in.read(buffer)) != -1;) {
			out.write(buffer, 0, count);
			out.flush();
		}
	}

	/**
	 * Reads the text of the first posted notification; because the service always reuses one id,
	 * this holds its latest state.
	 */
	private String notificationText() {
		NotificationManager manager = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		return notification.extras.getString(Notification.EXTRA_TEXT);
	}
}
