/*
 * Wraps Gson to convert between JSON text and objects, plus one org.json string lookup; each read
 * helper turns a parse or lookup failure into a null result instead of throwing.
 */
package com.bradevia.wandawenwen.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMananger {

    private static final String tag = JsonMananger.class.getSimpleName();

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
        }
        return t;
    }

    public static String getDataStr(JSONObject jsonObject, String key) {
        String result = null;
        try {
            result = jsonObject.getString(key);
        } catch (JSONException e) {

        }
        return result;
    }


    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        ArrayList<T> arrayList = null;

        if (json == null) {
            return arrayList;
        }
        try {
            // Elements are first parsed as generic JsonObjects and then each is mapped to clazz,
            // because a TypeToken cannot carry the runtime class T. Null input or any failure
            // yields null, never a partial list, while "[]" yields an empty list.
            java.lang.reflect.Type type = new TypeToken<ArrayList<JsonObject>>() {
            }.getType();

            ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

            arrayList = new ArrayList<>();
            for (JsonObject jsonObject : jsonObjects) {
                arrayList.add(new Gson().fromJson(jsonObject, clazz));
            }
        } catch (Exception e) {
            arrayList = null;
        }


        return arrayList;
    }


    public static String beanToJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }
}
