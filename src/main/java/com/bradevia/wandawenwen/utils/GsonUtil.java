/*
 * Turns a JSON string into a new instance of the given class with a fresh Gson, returned as Object
 * so callers must cast it.
 */
package com.bradevia.wandawenwen.utils;

import com.google.gson.Gson;

/**
 * 类说明：使用Gson将json字符串转为javabean
 */

public class GsonUtil {
    public static <T>  Object jsonStrToBean(String jsonStr,Class<T> type){
        Gson gson=new Gson();
        return gson.fromJson(jsonStr,type);
    }
}
