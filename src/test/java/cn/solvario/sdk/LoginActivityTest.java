/*
 * Drives LoginActivity against the server stub. setUp registers erin, saves a local account for
 * frank and clears the session, so the screen opens logged out with two saved accounts. The tests
 * cover filling the form from the list, deleting an account, the loading dots, a successful login,
 * a server error, and a cancelled login not blocking the ones after it.
 */
package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.solvario.TestHost;
import cn.solvario.sdk.entity.AccountList;
import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.UiUtil;

import com.solvario.example.AndroidHostRunner;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen. */
@RunWith(AndroidHostRunner.class)
public class LoginActivityTest {

	private TestHost host;
	private LoginActivity activity;

	@Before
	public void setUp() throws Exception {
		host = new TestHost();
		ApiClient.getInstance(host.activity).register("erin", "right");
		UiUtil.saveAccount("frank", "f1");
		// Registering can leave a session behind, so it is cleared for the screen to start logged
		// out.
		CmgeAppService.session = null;
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		host.close();
	}

	private void submit(String name, String password) {
		// The form fields are set directly, so submit sends exactly the name and password it is
		// given.
		activity.form.username.setText(name);
		activity.form.password.setText(password);
		PersonalCenterTest.withText(activity.findViewById(android.R.id.content), "登录").performClick();
	}

	@Test
	public void savedAccountsFillTheFormAndLoginSucceeds() throws Exception {
		ListView list = (ListView) PersonalCenterTest.views(activity.findViewById(android.R.id.content)).stream()
				.filter(v -> v instanceof ListView).findFirst().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getCount());
		// Row 1 is erin's, and picking it fills both fields.
		shadowOf(list).performItemClick(1);
		assertEquals("erin", activity.form.username.getText().toString());
		assertEquals("right", activity.form.password.getText().toString());

		activity.form.username.setText("frank");
		// Entry 0 is frank's, the name in the form, so deleting it also clears the username field.
		activity.deleteAccount((cn.solvario.sdk.entity.AccountEntry) activity.accountList.get(0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", activity.form.username.getText().toString());
		// The delete must not leave any task behind in pendingTasks.
		assertTrue(activity.pendingTasks.isEmpty());
		assertEquals(1, AccountList.load().size());
		assertEquals(1, list.getAdapter().getCount());

		submit("erin", "right");
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		ViewGroup dots = (ViewGroup) activity.loading.getChildAt(0);
		shadowOf(Looper.getMainLooper()).idle();
		Drawable lit = ((ImageView) dots.getChildAt(0)).getDrawable();
		// After the first idle only dot 0 is lit.
		assertNotSame(lit, ((ImageView) dots.getChildAt(1)).getDrawable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// 300 ms later the animator has moved the lit drawable to dot 1.
		assertSame(lit, ((ImageView) dots.getChildAt(1)).getDrawable());
		TestHost.await(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("erin", CmgeAppService.session.userName);
		// loginInProgress is still true after a successful login; the last test shows that a
		// logout is what lets another login start.
		assertTrue(CmgeAppService.loginInProgress);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		submit("erin", "wrong");
		// A failed login clears loginInProgress, and that is the signal to wait for.
		TestHost.await(() -> !CmgeAppService.loginInProgress);
		assertEquals("登录失败： 密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void cancelDropsTheResultAndACancelOrALogOutLetsTheNextLoginStart() throws Exception {
		submit("erin", "right");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Clicking the dialog's view with id 0x6e is the cancel step this test's name refers to.
		dialog.findViewById(0x6e).performClick();
		// The request still completes and sets the session; only its result in the UI is dropped.
		TestHost.await(() -> CmgeAppService.session != null);
		// Twenty idles about 10 ms apart give a late result time to reach the UI; none must finish
		// the screen or show a toast.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertFalse(activity.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());

		submit("erin", "right");
		// After a cancel, a new dialog is built rather than the old one reused.
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		TestHost.await(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

		SolvarioSDKManager.getInstance(activity).logout();
		// Logging out sends a kind-23 request; the test waits for it before building a fresh login
		// screen.
		TestHost.await(() -> !host.server.requests(23).isEmpty());
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		submit("erin", "right");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		TestHost.await(() -> activity.isFinishing());
		// Three submits in all, including the cancelled one, each reached the stub as a kind-1
		// request.
		assertEquals(3, host.server.requests(1).size());
	}
}
