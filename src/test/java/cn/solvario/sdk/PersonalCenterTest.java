/*
 * Drives PersonalcenterActivity by its "type" extra, and ServiceSystemActivity, against the server
 * stub. views and withText walk a view tree and are shared with the other test classes. Type 1
 * lists apps to download, type 3 manages the account, and type 6 shows contact data. Customer
 * service is tested both after base data loads and before it.
 */
package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.solvario.TestHost;
import cn.solvario.sdk.download.AppDownloadManager;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.StorageHelper;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.ui.ContactView;

import com.solvario.example.AndroidHostRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The personal center by type, and customer service. */
@RunWith(AndroidHostRunner.class)
public class PersonalCenterTest {

	private TestHost host;

	@Before
	public void setUp() throws Exception {
		host = new TestHost();
	}

	@After
	public void tearDown() {
		host.close();
	}

	private void login() {
		// Registering leaves alice logged in for the page being opened.
		ApiClient.getInstance(host.activity).register("alice", "secret");
	}

	private PersonalcenterActivity open(int type) {
		Intent intent = new Intent(host.activity, PersonalcenterActivity.class).putExtra("type", type);
		return Robolectric.buildActivity(PersonalcenterActivity.class, intent).setup().get();
	}

	/** Every view under root, depth first. */
	static List<View> views(View root) {
		// The walk is pre-order: the root comes first, then each child's subtree in child order,
		// so index 1 is the root's first child.
		List<View> all = new ArrayList<View>();
		all.add(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				all.addAll(views(((ViewGroup) root).getChildAt(i)));
			}
		}
		return all;
	}

	static View withText(View root, String text) {
		for (View v : views(root)) {
			// Buttons and EditTexts are TextViews too. The first exact match in walk order wins;
			// partial text never matches.
			if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
				return v;
			}
		}
		throw new AssertionError("no view with text " + text);
	}

	@Test
	public void appListDownloadsTheTappedApp() throws Exception {
		host.server.addApp("game.apk", "com.example.game", new byte[] { 1, 2, 3, 4 });
		host.server.addApp("chess", "com.example.chess", new byte[] { 5 });
		login();
		final PersonalcenterActivity activity = open(1);
		// The layout has two children once the app list has loaded; the list itself is child 1.
		TestHost.await(() -> activity.layout.getChildCount() == 2);
		// a link whose last segment has no dot names no file, so nothing is downloaded
		((ViewGroup) activity.layout.getChildAt(1)).getChildAt(1).performClick();
		assertEquals(0, AppDownloadManager.getInstance(activity).getJobs().size());
		withText(activity.layout, "game.apk");
		withText(activity.layout, "下载").performClick();
		AppInfo app = new AppInfo();
		app.packageName = "com.example.game";
		app.version = "1";
		// The expected path is built the same way the download builds it, from the package name,
		// version and link.
		final File file = StorageHelper.getApkFile(app, cn.solvario.stubs.SdkServerStub.FILES + "game.apk");
		TestHost.await(() -> file.isFile());
		// 4 is the number of bytes the stub serves for game.apk, so the whole file arrived.
		assertEquals(4, file.length());
	}

	@Test
	public void accountChangesPasswordAndLogsOut() throws Exception {
		login();
		PersonalcenterActivity activity = open(3);
		withText(activity.layout, "帐号: alice");
		((EditText) views(activity.layout).stream().filter(v -> v instanceof EditText).findFirst().get())
				.setText("better");
		withText(activity.layout, "修改密码").performClick();
		TestHost.await(() -> "修改成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// Code 0 from a login with the new password shows the change reached the server.
		assertEquals(0, ApiClient.getInstance(activity).login("alice", "better", 1).code);

		withText(activity.layout, "注销").performClick();
		assertTrue(activity.isFinishing());
		// Logging out sends a kind-23 request; only after it arrives does reopening the account
		// page show the log-in-again toast.
		TestHost.await(() -> !host.server.requests(23).isEmpty());
		open(3);
		assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactPageAndCustomerServiceShowBaseDataAndGoBack() throws Exception {
		login();
		SolvarioSDKManager.getInstance(host.activity);
		// Base data must be loaded before the pages that show the contact number are opened.
		TestHost.await(() -> CmgeAppService.basicData != null);
		PersonalcenterActivity contact = open(6);
		View page = contact.findViewById(android.R.id.content);
		// Index 1 in the pre-order walk is the first view inside the content frame.
		assertTrue(views(page).get(1) instanceof ContactView);
		withText(page, "4008-123-456");

		ServiceSystemActivity service = Robolectric.buildActivity(ServiceSystemActivity.class).setup().get();
		page = service.findViewById(android.R.id.content);
		withText(page, "4008-123-456");
		// The QQ value carries a leading space.
		withText(page, " 800012345");
		// The view with id 15 finishes the service screen.
		service.findViewById(15).performClick();
		assertTrue(service.isFinishing());
	}

	@Test
	public void customerServiceOpensBeforeBaseDataWithPhoneAndQqEmpty() throws Exception {
		login();
		View page = Robolectric.buildActivity(ServiceSystemActivity.class).setup().get()
				.findViewById(android.R.id.content);
		ViewGroup phone = (ViewGroup) withText(page, "客服电话: ").getParent();
		assertEquals("", ((TextView) phone.getChildAt(1)).getText().toString());
		ViewGroup qq = (ViewGroup) withText(page, "客服 Q Q:").getParent();
		// The trim covers the space put before the QQ value, so an empty value still compares
		// equal to "".
		assertEquals("", ((TextView) qq.getChildAt(1)).getText().toString().trim());
	}

	@Test
	public void withoutLoginThePageAsksToLogInAgain() {
		// With no one logged in, the account page only toasts and shows no data.
		open(3);
		assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
	}
}
