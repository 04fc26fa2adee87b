/*
 * JsonModel with four string fields. getJsonKey returns "apps"; toJson and parseJson use the same
 * four keys, so a value written and parsed back keeps every field.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/** An app the server offers for download. */
public class AppInfo implements JsonModel {
	public String packageName;
	public String version;
	public String downloadUrl;
	public String name;

	public String getJsonKey() {
		return "apps";
	}

	public JSONObject toJson() throws JSONException {
		// With org.json, putting a null value removes the key, so null fields are left out of the
		// JSON.
		return new JSONObject().put("packageName", packageName).put("version", version)
				.put("downloadUrl", downloadUrl).put("name", name);
	}

	public void parseJson(JSONObject json) throws JSONException {
		// A missing key leaves the field null through the null default.
		packageName = json.optString("packageName", null);
		version = json.optString("version", null);
		downloadUrl = json.optString("downloadUrl", null);
		name = json.optString("name", null);
	}

	@Override
	public String toString() {
		return "AppInfo [name=" + name + ", packageName=" + packageName + "]";
	}
}
