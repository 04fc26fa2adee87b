/*
 * Carries one app's package name, description and size; toJson writes the three fields flat and
 * parseJson reads them back under the same keys.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The details of one app; its answer carries these fields at its top level. */
public class AppInfoDetail implements JsonModel {
	public String packageName;
	public String description;
	public long size;

	public String getJsonKey() {
		return "appDetail";
	}

	public JSONObject toJson() throws JSONException {
		return new JSONObject().put("packageName", packageName).put("description", description)
				.put("size", size);
	}

	public void parseJson(JSONObject json) throws JSONException {
		packageName = json.optString("packageName", null);
		description = json.optString("description", null);
		// A missing or non-numeric size reads as 0.
		size = json.optLong("size");
	}
}
