// Stand-in for the Adobe AIR runtime's extension context. The AIR host tells it the activity it
// owns (setHost) and reads back the status events the extension dispatches.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

	private static Activity hostActivity;

	/** "code level" of every status event, in the order they were dispatched. */
	public final List<String> statusEvents = new ArrayList<String>();

	public static void setHost(Activity activity) {
		hostActivity = activity;
	}

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return hostActivity;
	}

	/** Resolves "type.name" among the running package's resources; 0 when there is none. */
	public int getResourceId(String typeAndName) {
		int dot = typeAndName.indexOf('.');
		return hostActivity.getResources().getIdentifier(typeAndName.substring(dot + 1),
				typeAndName.substring(0, dot), hostActivity.getPackageName());
	}

	/**
	 * Only records the pair here, whereas AIR delivers a StatusEvent to the ActionScript
	 * ExtensionContext asynchronously.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		synchronized (statusEvents) {
			statusEvents.add(code + " " + level);
		}
	}
}
