/*
 * Gives each test a fresh host. It resets the static state of the listed SDK classes, mounts
 * external storage, starts the server stub, creates an activity for the AIR context and brings the
 * device online. await lets a test wait on background work while still running main-looper tasks,
 * and close stops the stub.
 */
package cn.solvario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.model.BasicData;
import cn.solvario.stubs.SdkServerStub;

import com.solvario.example.AndroidHostRunner;
import com.adobe.fre.FREContext;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What each test's host does first: external storage mounted, the device online, the SDK server
 * stand-in started, the SDK's singletons and shared state cleared (to their start values), and an activity for AIR.
 */
public class TestHost {

	public final SdkServerStub server;
	public final Activity activity;

	public TestHost() throws Exception {
		for (String name : new String[] { "cn.solvario.sdk.util.ApiClient", "cn.solvario.sdk.SolvarioSDKManager",
				"cn.solvario.sdk.FloatManager", "cn.solvario.sdk.download.AppDownloadManager",
				"cn.solvario.sdk.model.SessionStore", "cn.solvario.sdk.CmgeAppService",
				"cn.solvario.sdk.util.StorageHelper" }) {
			// Class.forName runs each class's static initialisers first, so clearing afterwards
			// overwrites whatever those initialisers set.
			clearStatics(Class.forName(name));
		}
		// This must come after the loop, because clearing CmgeAppService nulls contactInfo as
		// well.
		CmgeAppService.contactInfo = new BasicData();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = SdkServerStub.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The activity has to exist before the AIR context can use it as its host.
		FREContext.setHost(activity);
		AndroidHostRunner.goOnline(activity);
	}

	/** Sets every non-final static object field to null and every static boolean to false. */
	private static void clearStatics(Class<?> c) throws Exception {
		for (Field f : c.getDeclaredFields()) {
			int m = f.getModifiers();
			// Final fields are left alone. Static ints, longs and other non-boolean primitives
			// also keep their values.
			if (Modifier.isStatic(m) && !Modifier.isFinal(m)) {
				f.setAccessible(true);
				if (f.getType() == boolean.class) {
					f.setBoolean(null, false);
				} else if (!f.getType().isPrimitive()) {
					f.set(null, null);
				}
			}
		}
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before any idling, so a condition that already holds returns at
		// once.
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Idling runs the main-thread work that background threads have posted; the 20 ms
			// sleep gives those threads time to run.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One more idle runs anything posted by the work that just made the condition true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void close() {
		server.stop();
	}
}
