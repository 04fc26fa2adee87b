/*
 * Drives ChargeActivity against the server stub. open starts the screen with amount 30 and waits
 * for its first kind-8 request to reach the stub. The tests then cover: no channels; a card
 * channel through amount choice and submit; an Alipay channel with and without the pay service;
 * and the result poller's retry limit.
 */
package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import cn.solvario.TestHost;
import cn.solvario.sdk.model.ChargeData;
import cn.solvario.sdk.model.PayResult;
import cn.solvario.sdk.util.ApiClient;

import com.alipay.android.app.AlixPayService;
import com.solvario.example.AndroidHostRunner;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The charge screen, card and Alipay. */
@RunWith(AndroidHostRunner.class)
public class ChargeActivityTest {

	private TestHost host;

	@Before
	public void setUp() throws Exception {
		host = new TestHost();
		// Registering through the API client gives every test a logged-in account before the
		// screen opens.
		ApiClient.getInstance(host.activity).register("gina", "pw");
	}

	@After
	public void tearDown() {
		host.close();
	}

	private ChargeActivity open() throws Exception {
		Intent intent = new Intent(host.activity, ChargeActivity.class).putExtra("amount", 30);
		final ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
		// Until that request has been logged, the channel grid may not be filled.
		TestHost.await(() -> !host.server.requests(8).isEmpty());
		return activity;
	}

	private static GridView grid(ChargeActivity activity) {
		return (GridView) PersonalCenterTest.views(activity.channelView).stream()
				.filter(v -> v instanceof GridView).findFirst().get();
	}

	private static void tapChannel(ChargeActivity activity, int position) {
		GridView grid = grid(activity);
		// The item view is taken from the adapter so the click goes through the grid's own item
		// listener; the idle then runs the dialog or task it posts.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void noChannelsShowsTheEmptyMessage() throws Exception {
		// Calling setChannels with no arguments leaves the stub offering no channels.
		host.server.setChannels();
		ChargeActivity activity = open();
		View empty = PersonalCenterTest.withText(activity.channelView, "很抱歉！未能获取到可用的支付通道。");
		assertEquals(View.VISIBLE, empty.getVisibility());
	}

	@Test
	public void cardChannelPicksAnAmountAndSubmitsTheCard() throws Exception {
		ChargeActivity activity = open();
		// The stub's default channels fill four grid cells; channel 0 is the card form and channel
		// 3 is Alipay.
		assertEquals(4, grid(activity).getAdapter().getCount());
		tapChannel(activity, 0);
		View form = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		PersonalCenterTest.withText(form, "选择金额").performClick();
		// Base data has not loaded yet, so this form has no amounts and the tap shows a toast
		// instead of a list.
		assertEquals("没有可供选择的金额！", ShadowToast.getTextOfLatestToast());

		SolvarioSDKManager.getInstance(activity);
		TestHost.await(() -> CmgeAppService.basicData != null);
		// A new form is opened because PayDialogView reads the amount config only in its
		// constructor.
		tapChannel(activity, 0);
		form = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		PersonalCenterTest.withText(form, "选择金额").performClick();
		Dialog amounts = ShadowDialog.getLatestDialog();
		PersonalCenterTest.withText(amounts.findViewById(android.R.id.content), "50 元").performClick();
		// Picking an amount must also close the list dialog.
		assertTrue(!amounts.isShowing());
		List<View> edits = PersonalCenterTest.views(form);
		// The EditTexts come in pre-order, matching initView: card number first, then password.
		edits.removeIf(v -> !(v instanceof EditText));
		((EditText) edits.get(0)).setText("123456");
		((EditText) edits.get(1)).setText("9999");
		PersonalCenterTest.withText(form, "确认充值").performClick();
		TestHost.await(() -> !host.server.requests(3).isEmpty());
		JSONObject charge = host.server.requests(3).get(0).getJSONObject("charge");
		// Channel 0 is sent as type 3, and the amount is the one picked in the form, not the 30
		// the screen was opened with.
		assertEquals("3 50 123456", charge.getInt("type") + " " + charge.getInt("amount") + " "
				+ charge.getString("cardNumber"));
		TestHost.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("订单已提交"));
	}

	@Test
	public void alipayPaysThroughTheServiceAndPollsUntilPaid() throws Exception {
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.alipay.android.app";
		// Both the installed package and the bound service are needed for the Alipay path to reach
		// the service rather than offer an install.
		shadowOf(host.activity.getPackageManager()).installPackage(alipay);
		AlixPayService service = Robolectric.buildService(AlixPayService.class).create().get();
		shadowOf(host.activity.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.alipay.android.app", AlixPayService.class.getName()), service.onBind(null));

		ChargeActivity activity = open();
		tapChannel(activity, 3);
		// The order is paid as soon as it exists, before the poller can ask.
		TestHost.await(() -> !host.server.requests(3).isEmpty() && markPaid());
		TestHost.await(() -> !host.server.requests(34).isEmpty());
		// The toast shows paid=false even though the order is paid on the server; payment is
		// confirmed by the poll that follows.
		assertEquals("paid=false;order={order=O2&amount=30}", ShadowToast.getTextOfLatestToast());
		Thread.sleep(300);
		// The 300 ms sleep leaves room for a second poll. Only one must arrive, because the first
		// answer already reported the order paid.
		assertEquals(1, host.server.requests(34).size());
		assertEquals("O2", host.server.requests(34).get(0).getJSONObject("chargeData").getString("orderId"));
	}

	private boolean markPaid() throws Exception {
		host.server.markPaid(host.server.lastOrderId());
		return true;
	}

	@Test
	public void withoutTheServiceTheBundledApkIsOfferedForInstall() throws Exception {
		// With no Alipay package installed, tapping channel 3 leads to the install prompt.
		ChargeActivity activity = open();
		tapChannel(activity, 3);
		// ProgressDialog is itself an AlertDialog, so it has to be excluded to catch the install
		// prompt rather than a loading dialog.
		TestHost.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("安装提示", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install Intent points at the bundled APK, copied out as temp.apk.
		assertTrue(install.getData().getPath().endsWith("/temp.apk"));
	}

	@Test
	public void pollerStopsAfterFiveUnpaidAnswers() throws Exception {
		ChargeActivity activity = open();
		// The order is submitted straight through the API client, so the poller runs without any
		// UI.
		ChargeData order = (ChargeData) cn.solvario.sdk.util.JsonModelParser.parseObject(ChargeData.class,
				ApiClient.getInstance(activity).submitCharge(alipayCharge()).data);
		PayResult result = new PayResult();
		result.type = 13;
		// The stub never marks this order paid, so the poller only stops when its retries run out.
		Thread poller = new Thread(new PayResultPoller(activity, result, order));
		poller.start();
		while (poller.isAlive()) { // each interrupt cuts one 10 s wait short
			poller.interrupt();
			Thread.sleep(20);
		}
		// Five kind-34 requests, one per unpaid answer, before the poller gives up.
		assertEquals(5, host.server.requests(34).size());
	}

	private static cn.solvario.sdk.model.Charge alipayCharge() {
		cn.solvario.sdk.model.Charge charge = new cn.solvario.sdk.model.Charge();
		charge.type = 13;
		// Type 13 is the same type given to the poller's PayResult, and 30 matches the amount
		// open() passes.
		charge.amount = 30;
		return charge;
	}
}
