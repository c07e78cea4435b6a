/*
 * Converts timestamps in seconds, held as strings, into formatted date text, parses such text back
 * to seconds, and turns a second count into a minutes-and-seconds label. Each call builds its own
 * SimpleDateFormat and works in the device's default time zone. Empty or non-numeric input yields
 * an empty string, or 0 from FormatDataToSecond, rather than an exception.
 */
package com.bradevia.wandawenwen.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatTime {

    /***
     * 将单位为秒的时间戳格式化为 月日 时分
     *
     * @param second
     * @return
     */
    public static String formatToM_D_H_M(String second) {
        String result = "";
        if (!TextUtils.isEmpty(second)) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("MM-dd  HH:mm");
                java.util.Date date = new java.util.Date();
                // Seconds are multiplied by 1000 because Date takes milliseconds; the pattern
                // keeps two spaces between date and time.
                date.setTime(Long.parseLong(second) * 1000);
                result = formatter.format(date);
            } catch (NumberFormatException e) {

            }
        }
        return result;
    }

    /***
     * 将单位为秒的时间戳格式化为 年月日 时分
     *
     * @param second
     * @return
     */
    public static String formatToYMDHM(String second) {
        String result = "";
        try {
            // Null or empty input returns ""; a non-numeric string is caught and also returns "".
            if (!TextUtils.isEmpty(second)) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                java.util.Date date = new java.util.Date();
                date.setTime(Long.parseLong(second) * 1000);
                result = formatter.format(date);
            }
        } catch (NumberFormatException e) {

        }
        return result;
    }

    /***
     * 将单位为秒的时间戳格式化为 年月日
     *
     * @param second
     * @return
     */
    public static String formatToYMD(String second) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(second)) {
                // Dots separate year, month and day here, unlike the dashed patterns above.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
                java.util.Date date = new java.util.Date();
                date.setTime(Long.parseLong(second) * 1000);
                result = formatter.format(date);
            }
        } catch (NumberFormatException e) {

        }
        return result;
    }

    public static String getCurTimeForY_M_D_H_M() throws NumberFormatException {
        String result = "";
        try {
            long millisecond = System.currentTimeMillis();
            // Formats the current device clock time with the Chinese locale.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            java.util.Date date = new java.util.Date();
            date.setTime(millisecond);
            result = formatter.format(date);
        } catch (NumberFormatException e) {

        }
        return result;

    }

    /***
     * 按照"yyyy-MM-dd HH:mm"格式的时间对，转化为秒数据
     *
     * @param yyyyMMddHHmm
     * @return
     * @throws NumberFormatException
     */
    public static Long FormatDataToSecond(String yyyyMMddHHmm)
            throws NumberFormatException {
        Long l = (long) 0;
        // Null, empty and blank strings return 0 without parsing.
        if (yyyyMMddHHmm != null && !yyyyMMddHHmm.trim().equals("")) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                Date d = dateFormat.parse(yyyyMMddHHmm);
                // Parsed in the default time zone and cut from milliseconds to whole seconds; text
                // that fails to parse also returns 0.
                l = d.getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
                return l;
            } catch (NumberFormatException e) {
                return l;
            }
        }
        return l;
    }

    /**
     * 将秒转化为 mm:ss格式
     *
     * @param second
     * @return
     */
    public static String formatToM_S(int second) {
        int min = second / 60;
        int sec = second % 60;
        // Minutes are not padded except for zero: 65 gives "1:05", 600 gives "10:00", 5 gives
        // "00:05".
        return (min == 0 ? "00" : min) + ":" + (sec < 10 ? "0" + sec : sec);
    }
}
