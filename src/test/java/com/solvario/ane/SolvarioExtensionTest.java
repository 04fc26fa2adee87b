/*
 * Loads SolvarioExtension the way an AIR host would, initialising it and creating a context, then
 * calls its two functions by name with FREObject arguments. Results come back as status events on
 * the context. Side effects are checked in the server's request log and in the FloatLayout window
 * added to the activity.
 */
package com.solvario.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import cn.solvario.TestHost;
import cn.solvario.ui.FloatLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.solvario.example.AndroidHostRunner;
import com.tcl.hyt.unionpay.plugin.R;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The extension as the AIR host loads and calls it. */
@RunWith(AndroidHostRunner.class)
public class SolvarioExtensionTest {

	private TestHost host;
	private FREContext context;
	private Map<String, FREFunction> functions;

	@Before
	public void setUp() throws Exception {
		host = new TestHost();
		SolvarioExtension extension = new SolvarioExtension();
		extension.initialize();
		context = extension.createContext("com.solvario.ane");
		functions = context.getFunctions();
	}

	@After
	public void tearDown() {
		host.close();
	}

	/**
	 * Calls a registered function with a single argument, the form both functions take.
	 */
	private void call(String name, FREObject arg) {
		functions.get(name).call(context, new FREObject[] { arg });
	}

	private FloatLayout floatButton() {
		return AndroidHostRunner.window(host.activity, FloatLayout.class);
	}

	@Test
	public void contextOffersBothFunctionsAfterRemappingResources() {
		assertTrue(context instanceof SolvarioContext);
		assertEquals(new TreeSet<String>(Arrays.asList("SolvarioFolat", "SolvarioUser")), functions.keySet());
		// The context maps resource names to the plugin's R ids.
		assertEquals(context.getResourceId("anim.push_left_in"), R.anim.push_left_in);
	}

	@Test
	public void validatedUserReportsTheTypeAndSaysOk() throws Exception {
		// A string argument is rejected with an error event and sends nothing.
		call("SolvarioUser", FREObject.newObject("x"));
		assertEquals(Arrays.asList("SolvarioUser arg1 error"), context.statusEvents);
		// An int argument gives an ok event and is reported to the server as one request under
		// code 32 carrying that type.
		call("SolvarioUser", FREObject.newObject(7));
		assertEquals("SolvarioUser ok", context.statusEvents.get(1));
		TestHost.await(() -> !host.server.requests(32).isEmpty());
		assertEquals(1, host.server.requests(32).size());
		assertEquals(7, host.server.requests(32).get(0).getJSONObject("action").getInt("type"));
	}

	@Test
	public void floatButtonIsShownSnappedAndRemoved() throws Exception {
		// With 1 the float button is added at x 0, y 480, and no status event is sent.
		call("SolvarioFolat", FREObject.newObject(1));
		FloatLayout button = floatButton();
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getLayoutParams();
		assertEquals(0, params.x);
		assertEquals(480, params.y);
		assertTrue(context.statusEvents.isEmpty());

		// 0 removes the button, and a string argument gives an error event instead of changing it.
		call("SolvarioFolat", FREObject.newObject(0));
		assertEquals(null, floatButton());
		call("SolvarioFolat", FREObject.newObject("on"));
		assertEquals(Arrays.asList("SolvarioFolat SolvarioFolat error"), context.statusEvents);
	}
}
