/*
 * Models one pay channel by its type number, and builds, in a fresh set on each call, the types
 * the charge screen can draw.
 */
package cn.solvario.sdk.model;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/** A pay channel the server offers. */
public class PaymentType implements JsonModel {
	public int type;

	/** The channel types the charge screen can draw. */
	public static Set getSupportedTypes() {
		Set types = new HashSet();
		// Each int is autoboxed to Integer, so membership must be tested with Integer values.
		int[] supported = { 3, 6, 12, 13, 14, 15, 17 };
		for (int t : supported) {
			types.add(t);
		}
		return types;
	}

	public String getJsonKey() {
		return "paymentTypes";
	}

	public JSONObject toJson() throws JSONException {
		return new JSONObject().put("type", type);
	}

	public void parseJson(JSONObject json) throws JSONException {
		type = json.optInt("type");
	}
}
