/*
 * Carries the charge the user fills in, mapping each of its four fields one to one to a JSON key
 * of the same name in both directions.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A charge as the charge screen fills it: channel type, amount and, for cards, the card. */
public class Charge implements JsonModel {
	public int type;
	public int amount;
	public String cardNumber;
	public String cardPassword;

	public String getJsonKey() {
		return "charge";
	}

	public JSONObject toJson() throws JSONException {
		return new JSONObject().put("type", type).put("amount", amount)
				.put("cardNumber", cardNumber).put("cardPassword", cardPassword);
	}

	public void parseJson(JSONObject json) throws JSONException {
		type = json.optInt("type");
		amount = json.optInt("amount");
		cardNumber = json.optString("cardNumber", null);
		cardPassword = json.optString("cardPassword", null);
	}

	@Override
	public String toString() {
		// Leaves out the card number and password, so printing a Charge does not show them.
		return "Charge [type=" + type + ", amount=" + amount + "]";
	}
}
