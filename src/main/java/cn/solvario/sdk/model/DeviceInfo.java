/*
 * Describes the device for requests: the constructor takes the package name from the context, the
 * model and SDK level come from Build when the object is created, and toJson writes all five
 * fields under their own names.
 */
package cn.solvario.sdk.model;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The device facts each request carries. smsFlag 0 means SMS charging is offered. */
public class DeviceInfo implements JsonModel {
	public int smsFlag = 1;
	public String channelId = "0";
	public String packageName;
	public String model = Build.MODEL;
	public int sdkVersion = Build.VERSION.SDK_INT;

	public DeviceInfo(Context context) {
		packageName = context.getPackageName();
	}

	public String getJsonKey() {
		return "device";
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("smsFlag", smsFlag);
		json.put("channelId", channelId);
		json.put("packageName", packageName);
		json.put("model", model);
		json.put("sdkVersion", sdkVersion);
		return json;
	}

	public void parseJson(JSONObject json) throws JSONException {
		// Missing smsFlag and channelId fall back to the same values the fields start with, 1 and
		// "0", so an absent key reads like a new object.
		smsFlag = json.optInt("smsFlag", 1);
		channelId = json.optString("channelId", "0");
		packageName = json.optString("packageName", null);
		model = json.optString("model", null);
		sdkVersion = json.optInt("sdkVersion");
	}
}
