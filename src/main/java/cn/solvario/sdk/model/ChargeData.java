/*
 * Holds the order id and amount of a created charge, written and read under the same two keys.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The order a submitted charge created, as its answer's data holds it. */
public class ChargeData implements JsonModel {
	public String orderId;
	public int amount;

	public String getJsonKey() {
		return "chargeData";
	}

	public JSONObject toJson() throws JSONException {
		return new JSONObject().put("orderId", orderId).put("amount", amount);
	}

	public void parseJson(JSONObject json) throws JSONException {
		orderId = json.optString("orderId", null);
		// A missing amount reads as 0 and a missing orderId as null.
		amount = json.optInt("amount");
	}

	@Override
	public String toString() {
		return "ChargeData [orderId=" + orderId + ", amount=" + amount + "]";
	}
}
