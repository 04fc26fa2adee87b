/*
 * Exercises DownloadJob end to end against local HTTP servers. Jobs stream a file into
 * cmge/com.example.game on external storage, call DownloadListener, keep a row in the download
 * table and post a notification, and a job that completes starts an install intent. The tests read
 * that table directly through DownloadDbHelper, because the row is written after the listeners
 * run. They also cover a second job for the same url and file reusing the first job's id, pause,
 * restart, cancel, and how DownloadStore reloads a stored row.
 */
package cn.solvario.sdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import cn.solvario.TestHost;
import cn.solvario.sdk.db.DownloadDbHelper;

import com.solvario.example.AndroidHostRunner;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** App downloads through AppDownloadManager, with their records and notifications. */
@RunWith(AndroidHostRunner.class)
public class DownloadJobTest {

	private TestHost host;
	private Context app;
	/**
	 * Copy-on-write because the listener adds events from the download thread while the test
	 * thread reads the list.
	 */
	private final List<String> events = new CopyOnWriteArrayList<String>();

	private final DownloadListener recorder = new DownloadListener() {
		public void onProgress(DownloadJob job) {
			events.add("progress " + job.getPercent());
		}

		public void onStateChanged(DownloadJob job, int state) {
			events.add("state " + state);
		}
	};

	@Before
	public void setUp() throws Exception {
		host = new TestHost();
		app = host.activity.getApplicationContext();
	}

	@After
	public void tearDown() {
		host.close();
	}

	private static File target(String name) {
		return new File(Environment.getExternalStorageDirectory(), "cmge/com.example.game/" + name);
	}

	/**
	 * Looks up the stored state by the job's url and absolute file path, giving -1 when no row
	 * matches; that is how a cancelled job is shown to be deleted.
	 */
	private int stateInTable(DownloadJob job) {
		Cursor c = new DownloadDbHelper(app).getReadableDatabase().query("download", new String[] { "state" },
				"url=? and file=?", new String[] { job.getUrl(), job.getFile().getAbsolutePath() }, null, null, null);
		int state = c.moveToFirst() ? c.getInt(0) : -1;
		c.close();
		return state;
	}

	/**
	 * Serves 100 zero bytes under the name, downloads them into target(name) and returns only once
	 * the row reaches state 4, so the job's notification already exists.
	 */
	private DownloadJob download(String name, String packageName) throws Exception {
		final DownloadJob job = new DownloadJob(app, host.server.serveFile(name, new byte[100]), target(name), 0,
				1, name, packageName);
		job.start();
		TestHost.await(() -> stateInTable(job) == 4);
		return job;
	}

	@Test
	public void finishedDownloadIsRecordedNotifiedAndOfferedForInstall() throws Exception {
		byte[] bytes = new byte[50000];
		// A non-zero last byte makes a truncated file fail the array comparison.
		bytes[49999] = 7;
		String url = host.server.serveFile("game.apk", bytes);
		final DownloadJob job = new DownloadJob(app, url, target("game.apk"), 0, 1, "Game", "com.example.game");
		job.addListener(recorder);
		job.start();
		TestHost.await(() -> stateInTable(job) == 4); // recorded after the listeners ran
		assertArrayEquals(bytes, Files.readAllBytes(job.getFile().toPath()));
		// State 1 must come first; the later events interleave with progress calls, so only their
		// presence is checked.
		assertEquals("state 1", events.get(0));
		assertTrue(events.contains("state 2"));
		assertTrue(events.contains("progress 100"));

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is keyed by the job id and titled with the job's title argument.
		assertEquals("Game", shadowOf(nm).getNotification(job.getId()).extras.getString("android.title"));
		Intent install = shadowOf(host.activity.getApplication()).getNextStartedActivity();
		assertEquals(Uri.fromFile(job.getFile()), install.getData());

		// each stored job has its own notification, and the receiver cancels the installed app's
		DownloadJob chess = download("chess.apk", "com.example.chess");
		assertNotEquals(job.getId(), chess.getId());
		assertEquals(2, shadowOf(nm).size());
		// a second tap on the downloaded game keeps its id, and its notification replaces the first
		DownloadJob again = new DownloadJob(app, url, target("game.apk"), 0, 1, "Game", "com.example.game");
		again.start();
		// Same url and file as job, so the new object takes the stored id and adds no third
		// notification.
		assertEquals(job.getId(), again.getId());
		assertEquals(2, shadowOf(nm).size());
		// A fresh DownloadStore reads the table back, and its first job still carries the original
		// id.
		DownloadJob stored = (DownloadJob) new DownloadStore(app, AppDownloadManager.getInstance(app)).getJobs().get(0);
		assertEquals(job.getId(), stored.getId());
		// the system delivers package-added to the receiver the manifest declares
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
		// The query shows the manifest registration; onReceive is then called directly with the
		// same intent.
		assertEquals(1, app.getPackageManager().queryBroadcastReceivers(added, 0).size());
		new DownApkInstallReciver().onReceive(app, added);
		// Only the game's notification is cancelled; the chess one remains under its own id.
		assertEquals(1, shadowOf(nm).size());
		assertEquals("chess.apk", shadowOf(nm).getNotification(chess.getId()).extras.getString("android.title"));
	}

	@Test
	public void pauseCancelAndRestartChangeTheState() throws Exception {
		final CountDownLatch release = new CountDownLatch(1);
		HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Promises 20 bytes but sends 10, then holds the response until release counts down, so
		// the job stays mid-download for as long as the test needs.
		slow.createContext("/", ex -> {
			ex.sendResponseHeaders(200, 20);
			OutputStream out = ex.getResponseBody();
			out.write(new byte[10]);
			out.flush();
			try {
				release.await();
				out.write(new byte[10]);
				out.close();
			} catch (Exception e) {
				// the client went away
			}
		});
		// A cached pool serves each exchange on its own thread, so the requests from restart and
		// the second tap are answered while an earlier handler is still blocked.
		slow.setExecutor(Executors.newCachedThreadPool());
		slow.start();
		String base = "http://127.0.0.1:" + slow.getAddress().getPort() + "/";
		try {
			final DownloadJob job = new DownloadJob(app, base + "a.apk", target("a.apk"), 0, 1, "A", "a");
			job.start();
			TestHost.await(() -> job.getState() == 2);
			// pause sets state 3 at once; after 100 ms the state is still 3 and the partial file
			// is gone.
			job.pause();
			assertEquals(3, job.getState());
			Thread.sleep(100);
			assertEquals(3, job.getState());
			assertFalse(job.getFile().exists());

			job.restart();
			TestHost.await(() -> job.getState() == 2);
			// a second tap on the running download: it goes on, with one notifier asking to install
			new DownloadJob(app, base + "a.apk", target("a.apk"), 0, 1, "A", "a").start();
			// Releasing the latch lets every held response write its last 10 bytes.
			release.countDown();
			TestHost.await(() -> stateInTable(job) == 4); // recorded after the listeners ran
			assertEquals(20, job.getFile().length());
			// Two jobs ran for the same file, yet exactly one install activity starts: the second
			// getNextStartedActivity is null.
			assertNotNull(shadowOf(host.activity.getApplication()).getNextStartedActivity());
			assertNull(shadowOf(host.activity.getApplication()).getNextStartedActivity());

			final DownloadJob other = new DownloadJob(app, base + "b.apk", target("b.apk"), 0, 1, "B", "b");
			// The latch is already down, so b.apk's response completes and the job reaches state
			// 4.
			other.start();
			TestHost.await(() -> other.getState() == 4);
			other.cancel();
			assertEquals(6, other.getState());
			// After cancel the state stays at 6 even when set directly, the row is deleted and the
			// manager no longer lists the job.
			other.setState(5);
			assertEquals(6, other.getState());
			assertEquals(-1, stateInTable(other));
			assertFalse(AppDownloadManager.getInstance(app).getJobs().contains(other));
		} finally {
			release.countDown();
			slow.stop(0);
		}
	}

	@Test
	public void unfinishedRecordReloadsAsFailed() throws Exception {
		// This url is never fetched; the job is only enqueued and given state 2.
		DownloadJob job = new DownloadJob(app, "http://sdk.provider.example/files/none.apk", target("c.apk"), 0,
				1, "C", "c");
		AppDownloadManager manager = AppDownloadManager.getInstance(app);
		manager.getStore().enqueue(job);
		job.setState(2);
		assertEquals(2, stateInTable(job));

		// A new DownloadStore rereads the table as a fresh start would: the job equals the
		// original and keeps its title, but stored state 2 comes back as 5.
		DownloadStore reloaded = new DownloadStore(app, manager);
		DownloadJob back = (DownloadJob) reloaded.getJobs().get(0);
		assertEquals(job, back);
		assertEquals(5, back.getState());
		assertEquals("C", back.getTitle());
	}
}
