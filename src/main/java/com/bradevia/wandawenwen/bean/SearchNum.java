/*
 * Holds three count strings that default to "0" and parses each one to an int, treating null or
 * empty as 0.
 */
package com.bradevia.wandawenwen.bean;

import android.text.TextUtils;

public class SearchNum {

    private String bullman = "0";
    private String message = "0";
    private String content = "0";

    public int getPersonNum() {
        return TextUtils.isEmpty(bullman) ? 0 : Integer.valueOf(bullman);
    }

    public int getInfoNum() {
        return TextUtils.isEmpty(message) ? 0 : Integer.valueOf(message);
    }

    public int getContentNum() {
        return TextUtils.isEmpty(content) ? 0 : Integer.valueOf(content);
    }


    public boolean hadData() {
        // True when the three counts sum to more than 0; for example, "0", "2" and "0" give true.
        // A non-numeric count makes Integer.valueOf throw NumberFormatException.
        return (getInfoNum() + getContentNum() + getPersonNum() > 0);
    }

}
