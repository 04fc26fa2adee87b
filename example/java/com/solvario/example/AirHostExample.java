/*
 * Runs the extension end to end the way its AIR host would, inside Robolectric. main runs the
 * single JUnit test, which prepares storage, a stub server, an activity and the network, then
 * loads SolvarioExtension and reaches its functions through the context it creates. Every function
 * call goes through call(), which drains the main looper so that posted UI work has run before it
 * prints only the status events that call added. floatButton reads the float window from the
 * shadowed WindowManager between the show and hide calls. The test then waits up to ten seconds
 * for background requests to reach the stub before printing them and tearing down.
 */
package com.solvario.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.WindowManager;

import cn.solvario.stubs.SdkServerStub;
import cn.solvario.ui.FloatLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.solvario.ane.SolvarioExtension;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start: does the AIR host's part and no more, on Robolectric as the Android host. It creates
 * the activity AIR would own, loads SolvarioExtension, creates its context, calls its functions and
 * prints the status events, the float button's window and what the SDK server stand-in received.
 */
@RunWith(AndroidHostRunner.class)
public class AirHostExample {

	public static void main(String[] args) {
		// JUnitCore lets the example run as a plain program; the exit code is 0 only when the test
		// passed, and each failure's trace is printed first.
		Result result = JUnitCore.runClasses(AirHostExample.class);
		result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// Makes Environment report mounted external storage, which the SDK's file code
		// (AccountList, for one) writes under.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The stub server is started before the extension exists, so no request the SDK makes
		// during start-up is missed.
		SdkServerStub server = SdkServerStub.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FREContext.setHost(activity);

		// Must come before the extension starts, because the SDK checks ConnectivityManager before
		// each request.
		AndroidHostRunner.goOnline(activity);

		SolvarioExtension extension = new SolvarioExtension();
		extension.initialize();
		FREContext context = extension.createContext("com.solvario.ane");
		Map<String, FREFunction> functions = context.getFunctions();
		System.out.println("functions: " + functions.keySet());

		call(context, functions, "SolvarioUser", FREObject.newObject(1));
		// The same function with a string instead of an int shows what status events a wrong-typed
		// argument produces.
		call(context, functions, "SolvarioUser", FREObject.newObject("x"));
		// 1 shows the float button and 0 removes it; printing between the two calls shows the
		// window's position and then its absence.
		call(context, functions, "SolvarioFolat", FREObject.newObject(1));
		System.out.println("float button: " + floatButton(activity));
		call(context, functions, "SolvarioFolat", FREObject.newObject(0));
		System.out.println("float button: " + floatButton(activity));
		call(context, functions, "SolvarioFolat", FREObject.newObject("bad"));

		// Ten-second deadline: the loop ends once the stub holds requests of both kinds 32 and 6,
		// or when time runs out, polling every 50 ms; only kind 32 is printed.
		long end = System.currentTimeMillis() + 10000;
		while ((server.requests(32).isEmpty() || server.requests(6).isEmpty()) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		System.out.println("server received validated-user requests: " + server.requests(32));
		// The extension is disposed before the server stops, so nothing it does while shutting
		// down meets a closed server.
		extension.dispose();
		server.stop();
	}

	private static void call(FREContext context, Map<String, FREFunction> functions, String name,
			FREObject arg) {
		// The count before the call marks where this call's events begin in the shared list.
		int before = context.statusEvents.size();
		functions.get(name).call(context, new FREObject[] { arg });
		// idle() runs every task queued on the main looper, such as runOnUiThread work, so those
		// events are recorded before the slice is taken.
		shadowOf(Looper.getMainLooper()).idle();
		// subList is a view over statusEvents, so it is printed at once, before the list grows
		// again.
		List<String> events = context.statusEvents.subList(before, context.statusEvents.size());
		System.out.println(name + "(" + arg.toString() + ") status events: " + events);
	}

	/** Where the float button's window is, or "not shown". */
	private static String floatButton(Activity activity) {
		FloatLayout button = AndroidHostRunner.window(activity, FloatLayout.class);
		if (button == null) {
			return "not shown";
		}
		// x and y are the offsets the window was added with through WindowManager.
		WindowManager.LayoutParams p = (WindowManager.LayoutParams) button.getLayoutParams();
		return "shown at " + p.x + "," + p.y;
	}
}
