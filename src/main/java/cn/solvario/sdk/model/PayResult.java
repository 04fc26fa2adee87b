/*
 * Pairs a pay channel type with the data text of its charge answer; both fields map one to one to
 * JSON keys of the same names.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A pay channel's result: the channel type and the order data the charge answer carried. */
public class PayResult implements JsonModel {
	public int type;
	public String data;

	public String getJsonKey() {
		return "payResult";
	}

	public JSONObject toJson() throws JSONException {
		return new JSONObject().put("type", type).put("data", data);
	}

	public void parseJson(JSONObject json) throws JSONException {
		type = json.optInt("type");
		// A missing data key gives null and a missing type gives 0.
		data = json.optString("data", null);
	}

	@Override
	public String toString() {
		return "PayResult [type=" + type + ", data=" + data + "]";
	}
}
