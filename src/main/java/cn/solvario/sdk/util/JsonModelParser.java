/*
 * Turns JSON text into JsonModel instances by reflection: each method parses the string, creates
 * the model through clazz's no-argument constructor and lets the instance fill itself with
 * parseJson. The nested variants first build an instance only to ask getJsonKey which member of
 * the outer object to parse. Every method returns null for null input, and JSON and reflection
 * errors are printed and turned into null, while other exceptions propagate.
 */
package cn.solvario.sdk.util;

import java.lang.reflect.Array;

import cn.solvario.sdk.model.JsonModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonModelParser {
    public static JsonModel parseObject(Class clazz, String input) {
        JsonModel obj = null;
        if (input == null) {
            return obj;
        }

        try {
            JSONObject json = new JSONObject(input);
            // clazz needs an accessible no-argument constructor; a failure here is caught below
            // and gives null.
            obj = (JsonModel)clazz.newInstance();
            obj.parseJson(json);
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JsonModel[] parseArray(Class clazz, String input) {
        JsonModel[] args = null;
        if (input == null) {
            return null;
        }

        try {
            JSONArray json = new JSONArray(input);
            // Array.newInstance creates an array whose element type is clazz, so the cast holds
            // for JsonModel subclasses; "[]" gives an empty array, not null.
            args = (JsonModel[]) Array.newInstance(clazz, json.length());
            for (int index = 0; index < json.length(); index++) {
                JsonModel arg = (JsonModel) clazz.newInstance();
                // If any element is not a JSON object, the whole call returns null instead of a
                // partial array.
                arg.parseJson(json.getJSONObject(index));
                args[index] = arg;
            }
            return args;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 仅解析模型指定的键所对应的嵌套对象。
     */
    public static JsonModel parseNestedObject(Class clazz, String input) {
        JsonModel result = null;
        if (input == null) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(input);
            // This instance is created first so its getJsonKey can name the nested member, and it
            // is the same instance that is filled and returned.
            JsonModel obj = (JsonModel) clazz.newInstance();
            // A missing key or a JSON null returns null; a value that is not an object throws
            // JSONException and also ends in null.
            if (!json.isNull(obj.getJsonKey())) {
                JSONObject nest = json.getJSONObject(obj.getJsonKey());
                obj.parseJson(nest);
                result = obj;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JsonModel[] parseNestedArray(Class clazz, String input) {
        JsonModel[] args = null;
        if (input == null) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(input);
            // Unlike in parseNestedObject, this instance only supplies the key; each array element
            // gets its own new instance.
            JsonModel obj = (JsonModel) clazz.newInstance();
            if (!json.isNull(obj.getJsonKey())) {
                JSONArray array = json.getJSONArray(obj.getJsonKey());
                if (array != null) {
                    args = (JsonModel[]) Array.newInstance(clazz, array.length());
                    for (int index = 0; index < array.length(); index++) {
                        JsonModel arg = (JsonModel) clazz.newInstance();
                        arg.parseJson(array.getJSONObject(index));
                        args[index] = arg;
                    }
                    return args;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }
}
