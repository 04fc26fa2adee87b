/*
 * Customizes Robolectric's runner for the example and adds two static helpers it uses around the
 * SDK. goOnline fakes an active Wi-Fi network through the ConnectivityManager shadow, and window
 * finds a view added to the WindowManager through its shadow. Both go through
 * getApplicationContext, so they act on the same system services as code that holds the
 * application context.
 */
package com.solvario.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Robolectric as the Android host, with the app's own Apache HttpClient: android-all carries a few
 * older org.apache.http classes, so that package is left to the class path, where httpclient comes
 * first.
 */
public class AndroidHostRunner extends RobolectricTestRunner {

	public AndroidHostRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// A package that is not acquired is loaded by the parent class loader, so org.apache.http
		// comes from the class path rather than from Robolectric's instrumented android-all.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http").build();
	}

	/** Puts the device online: the SDK asks ConnectivityManager before each request. */
	public static void goOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// An available, connected Wi-Fi NetworkInfo with subtype 0.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(wifi).setExtraInfo("wifi");
		// From now on this is what getActiveNetworkInfo returns to every caller of this
		// ConnectivityManager.
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/** The view of that type in a window of the application's WindowManager, or null. */
	public static <T> T window(Context context, Class<T> type) {
		WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		// Shadow.extract reaches the shadow that records every added view; the first view of the
		// requested type, in order of addition, is returned.
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (type.isInstance(view)) {
				return type.cast(view);
			}
		}
		return null;
	}
}
