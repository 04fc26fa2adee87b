/*
 * Reads the envelope of every server answer: code and message tell how the call went, and each
 * nested part is kept as JSON text by text() for the caller to parse with the matching model.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The top level of every server answer. data, payConfig and extraConfig keep the JSON text of
 * their nested objects.
 */
public class ResponseMessage implements JsonModel {
	/**
	 * -1 is both the starting value and parseJson's fallback, so an answer without a code still
	 * reads as -1.
	 */
	public int code = -1;
	public String message;
	public String data;
	public String payInfo;
	public String payConfig;
	public String extraConfig;

	public String getJsonKey() {
		return "response";
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("code", code);
		json.put("message", message);
		json.put("payInfo", payInfo);
		if (data != null) {
			json.put("data", new JSONObject(data));
		}
		return json;
	}

	public void parseJson(JSONObject json) throws JSONException {
		code = json.optInt("code", -1);
		message = json.optString("message", null);
		payInfo = json.optString("payInfo", null);
		data = text(json, "data");
		payConfig = text(json, "payConfig");
		extraConfig = text(json, "extraConfig");
	}

	static String text(JSONObject json, String key) throws JSONException {
		// isNull is true for an absent key and for JSON null; anything else comes back as its JSON
		// text, e.g. an object {"a":1} stays that string.
		return json.isNull(key) ? null : json.get(key).toString();
	}

	@Override
	public String toString() {
		return "ResponseMessage [code=" + code + ", message=" + message + "]";
	}
}
