/*
 * Holds the base data the server answers with and maps it to and from JSON, keeping config as raw
 * JSON text rather than a model of its own and parsing the offered app into a nested AppInfo.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base data: the config JSON text (charge amounts), the service phone and QQ, the charge tips
 * and notice, and an app offered for download.
 */
public class BasicData implements JsonModel {
	public String config;
	public String phone = "";
	public String qq = "";
	public String chargeTips;
	public String chargeNotice;
	public AppInfo apkInfo;

	public String getJsonKey() {
		return "basic";
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject().put("phone", phone).put("qq", qq)
				.put("chargeTips", chargeTips).put("chargeNotice", chargeNotice);
		// config is text, so it is parsed back into an object to nest it; text that is not a JSON
		// object makes toJson throw.
		if (config != null) {
			json.put("config", new JSONObject(config));
		}
		if (apkInfo != null) {
			json.put(apkInfo.getJsonKey(), apkInfo.toJson());
		}
		return json;
	}

	public void parseJson(JSONObject json) throws JSONException {
		// ResponseMessage.text keeps the nested value's JSON text, or null when the key is absent
		// or JSON null.
		config = ResponseMessage.text(json, "config");
		phone = json.optString("phone", null);
		qq = json.optString("qq", null);
		chargeTips = json.optString("chargeTips", null);
		chargeNotice = json.optString("chargeNotice", null);
		JSONObject apk = json.optJSONObject("apps");
		if (apk != null) {
			apkInfo = new AppInfo();
			apkInfo.parseJson(apk);
		}
	}

	@Override
	public String toString() {
		return "BasicData [phone=" + phone + ", qq=" + qq + ", apkInfo=" + apkInfo + "]";
	}
}
