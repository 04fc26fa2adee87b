/*
 * Carries the login state between client and server: toJson writes all seven fields, parseJson
 * reads them back with null for missing strings and 0 for missing ints, and SessionStore saves the
 * toJson text.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The logged-in user. A login answer carries these fields at its top level. */
public class Session implements JsonModel {
	public String userName;
	public String password;
	public String newPassword;
	public String sessionId;
	public int loginType;
	public String token;
	public int state;

	public String getJsonKey() {
		return "session";
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("userName", userName);
		json.put("password", password);
		json.put("newPassword", newPassword);
		json.put("sessionId", sessionId);
		json.put("loginType", loginType);
		json.put("token", token);
		json.put("state", state);
		return json;
	}

	public void parseJson(JSONObject json) throws JSONException {
		userName = json.optString("userName", null);
		password = json.optString("password", null);
		newPassword = json.optString("newPassword", null);
		sessionId = json.optString("sessionId", null);
		loginType = json.optInt("loginType");
		token = json.optString("token", null);
		state = json.optInt("state");
	}

	@Override
	public String toString() {
		// Prints only the user name and session id, keeping password and token out of the text.
		return "Session [userName=" + userName + ", sessionId=" + sessionId + "]";
	}
}
