/*
 * Shared contract of the model classes: toJson and parseJson use the same field names, and
 * getJsonKey tells where the result sits in a larger body.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A value sent to or read from the SDK server. getJsonKey is the key it travels under inside a
 * request body, or the key of its nested object or array in a response.
 */
public interface JsonModel {

	String getJsonKey();

	JSONObject toJson() throws JSONException;

	void parseJson(JSONObject json) throws JSONException;
}
