/*
 * Drives SolvarioSDKManager against the TestHost server. The first test starts the manager with an
 * APK on offer, then checks three things: the base data copied into CmgeAppService's static
 * fields, a single request each under codes 15 and 6, and the downloaded file. The second test
 * registers an account, logs out and checks the action-count report. Each test builds a fresh
 * TestHost in setUp and closes it in tearDown, so every server request log starts empty.
 */
package cn.solvario.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import cn.solvario.TestHost;
import cn.solvario.sdk.util.ApiClient;

import com.solvario.example.AndroidHostRunner;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Start-up, and logout with the action count report. */
@RunWith(AndroidHostRunner.class)
public class SdkManagerTest {

	private TestHost host;

	@Before
	public void setUp() throws Exception {
		host = new TestHost();
	}

	@After
	public void tearDown() {
		host.close();
	}

	@Test
	public void startUpFillsBaseDataReportsOnlineAndDownloadsTheOfferedApk() throws Exception {
		byte[] apk = { 'P', 'K', 3, 4, 9 };
		host.server.offerApk("bonus.apk", "com.example.bonus", apk);
		final SolvarioSDKManager manager = SolvarioSDKManager.getInstance(host.activity);
		// The asserts below run only after hasDownd turns true, because the start-up work runs off
		// the test thread.
		TestHost.await(() -> manager.hasDownd);
		assertEquals("4008-123-456", CmgeAppService.contactInfo.phone);
		assertEquals("800012345", CmgeAppService.basicData.qq);
		assertEquals("充值提示", CmgeAppService.chargeTips);
		assertEquals("充值须知", CmgeAppService.chargeNotice);
		assertEquals("com.example.bonus", CmgeAppService.apkInfo.packageName);
		// Start-up must send exactly one request under each of these codes; a retry or a second
		// start would show as a count of 2.
		assertEquals(1, host.server.requests(15).size());
		assertEquals(1, host.server.requests(6).size());
		// The APK lands under cmge/collection on external storage, under the name it was offered
		// with, byte for byte.
		File file = new File(Environment.getExternalStorageDirectory(), "cmge/collection/bonus.apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void logoutReportsAndZeroesTheMenuOpenCount() throws Exception {
		final SharedPreferences prefs = host.activity.getSharedPreferences("SaveSetting", Context.MODE_PRIVATE);
		// Seeds a count of 3 under "actions" in SaveSetting; logout must send it as the action's
		// value and then zero it.
		prefs.edit().putInt("actions", 3).commit();
		ApiClient.getInstance(host.activity).register("bob", "pw");
		SolvarioSDKManager manager = SolvarioSDKManager.getInstance(host.activity);
		manager.logout();
		TestHost.await(() -> !host.server.requests(24).isEmpty());
		assertEquals(1, host.server.requests(23).size());
		assertNull(SolvarioSDKManager.instance);
		assertEquals("3", host.server.requests(24).get(0).getJSONObject("action").getString("value"));
		// The reset to 0 is written after the report, so it is awaited on its own.
		TestHost.await(() -> prefs.getInt("actions", -1) == 0);

		// Running the reporter again with the count at 0 sends no second report: the log for code
		// 24 stays at one entry.
		new ActionCountReporter(manager).run();
		assertEquals(1, host.server.requests(24).size());
		assertTrue(!CmgeAppService.loggedIn);
	}
}
