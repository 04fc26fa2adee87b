/*
 * Drives BridgeFolatActivity under Robolectric: setUp opens a TestHost, calls the extension's
 * SolvarioFolat function with the int 0, checks that the activity's action resolves in the host
 * package, and then builds the activity. Each test reads the activity from the controller and uses
 * floatShown to see whether the floating view is up after a tap or a back key.
 */
package com.solvario.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.TestHost;
import cn.solvario.ui.FloatLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.solvario.ane.SolvarioExtension;
import com.solvario.example.AndroidHostRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The bridge screen, started after SolvarioFolat set its FRE context. */
@RunWith(AndroidHostRunner.class)
public class BridgeFolatActivityTest {

	private TestHost host;
	private ActivityController<BridgeFolatActivity> controller;

	@Before
	public void setUp() throws Exception {
		host = new TestHost();
		FREContext context = new SolvarioExtension().createContext("id");
		FREFunction folat = context.getFunctions().get("SolvarioFolat");
		folat.call(context, new FREObject[] { FREObject.newObject(0) });
		Intent intent = new Intent(BridgeFolatActivity.MYACTIVITY_ACTION);
		intent.setPackage(host.activity.getPackageName());
		// Fails setup early when the manifest declares no activity for MYACTIVITY_ACTION in this
		// package.
		assertNotNull(host.activity.getPackageManager().resolveActivity(intent, 0));
		// setup() runs create, start and resume, so each test sees the screen as already shown.
		controller = Robolectric.buildActivity(BridgeFolatActivity.class, intent).setup();
	}

	@After
	public void tearDown() {
		host.close();
	}

	private boolean floatShown() {
		// The FloatLayout is looked up as a window under the host activity, not among the bridge
		// activity's views; a null result counts as removed.
		return AndroidHostRunner.window(host.activity, FloatLayout.class) != null;
	}

	@Test
	public void showsFullScreenTextAndFloatViewThenATapReturns() {
		BridgeFolatActivity activity = controller.get();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		LinearLayout layout = (LinearLayout) activity.findViewById(1);
		assertEquals(activity.getResources().getIdentifier("bg", "drawable", activity.getPackageName()),
				shadowOf(layout.getBackground()).getCreatedFromResId());
		assertEquals("跳转支付验证！点击任意返回游戏....", ((TextView) layout.getChildAt(0)).getText().toString());
		assertTrue(floatShown());

		// A single click on the root layout must both drop the float window and finish the
		// activity.
		layout.performClick();
		assertFalse(floatShown());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backRemovesTheFloatView() {
		BridgeFolatActivity activity = controller.get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(floatShown());
	}
}
