/*
 * Process-wide singleton that writes the session's JSON text under key "session" in private
 * preferences of the same name.
 */
package cn.solvario.sdk.model;

import android.content.Context;

import org.json.JSONException;

/** Keeps the last session in prefs "session". */
public class SessionStore {

	private static SessionStore instance;
	private Context context;

	private SessionStore(Context context) {
		this.context = context;
	}

	public static synchronized SessionStore getInstance(Context context) {
		if (instance == null) {
			// Only the application context is kept, so the singleton does not hold on to the
			// activity that first asked for it.
			instance = new SessionStore(context.getApplicationContext());
		}
		return instance;
	}

	public boolean save(Session session) {
		try {
			return context.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
					.putString("session", session.toJson().toString()).commit();
		} catch (JSONException e) {
			return false;
		}
	}
}
