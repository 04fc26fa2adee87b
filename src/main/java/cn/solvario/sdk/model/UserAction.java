/*
 * Pairs an action type with an optional value and maps both to JSON keys of the same name; a
 * missing type reads as 0 and a missing value as null.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A user action of a type, with an optional value. */
public class UserAction implements JsonModel {
	public int type;
	public String value;

	public String getJsonKey() {
		return "action";
	}

	public JSONObject toJson() throws JSONException {
		return new JSONObject().put("type", type).put("value", value);
	}

	public void parseJson(JSONObject json) throws JSONException {
		type = json.optInt("type");
		value = json.optString("value", null);
	}

	@Override
	public String toString() {
		return "UserAction [type=" + type + ", value=" + value + "]";
	}
}
