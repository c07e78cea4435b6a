/*
 * Static helpers for checking Chinese mobile numbers, turning second-based timestamps into display
 * text and back, splitting durations and byte sizes into units, converting dp to pixels, and
 * parsing strings to numbers with fallbacks. No method keeps state; the timestamp helpers build a
 * new SimpleDateFormat per call and use the default time zone. Bad input mostly yields a neutral
 * value, such as an empty string, 0 or the caller's default, rather than an exception.
 */
package com.bradevia.wandawenwen.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类说明：格式化工具类
 */

public class FormatUtils {

    /**
     * Eleven digits in all: a three-digit prefix from the listed ranges, then exactly eight
     * digits; the anchors reject any extra characters.
     */
    public static final String MOBLIE_PHONE_PATTERN =
            "^((13[0-9])|(15[0-9])|(18[0-9])|(16[56])|(14[56789])|(19[89])|(17[0-8]))\\d{8}$";

    public static boolean isMobile(final String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        } else {
            // The pattern is compiled on each call; null or empty input returns false before that.
            Pattern p = Pattern.compile(MOBLIE_PHONE_PATTERN);
            Matcher m = p.matcher(phoneNumber);
            return m.matches();
        }
    }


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
                // Seconds times 1000 gives the milliseconds Date expects; two spaces separate date
                // and time.
                date.setTime(Long.parseLong(second) * 1000);
                result = formatter.format(date);
            } catch (NumberFormatException e) {

            }
        }
        return result;
    }

    /***
     * 将单位为秒的时间戳格式化为 时分
     *
     * @param second
     * @return
     */
    public static String formatToH_M(String second) {
        String result = "";
        if (!TextUtils.isEmpty(second)) {
            try {
                // Only hour and minute are kept, so timestamps on different days can give the same
                // text.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                java.util.Date date = new java.util.Date();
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
            // Null or empty input returns ""; non-numeric input is caught and also returns "".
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
                // Dots separate year, month and day here.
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
        // Null or blank input returns 0; a parse failure also returns 0 after printing the stack
        // trace.
        if (yyyyMMddHHmm != null && !yyyyMMddHHmm.trim().equals("")) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                Date d = dateFormat.parse(yyyyMMddHHmm);
                // Milliseconds are integer-divided to whole seconds, read in the default time
                // zone.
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
     * 将秒转化为 天时分秒格式
     *
     * @param second
     * @return
     */
    public static String formatToD_M_S(int second) {
        // Each unit is taken from the remainder of the larger one: 90061 seconds gives 1 day, 1
        // hour, 1 minute and 1 second; no unit is padded and zero units still show.
        int day = second / (24 * 60 * 60);
        int hour = (second % (24 * 60 * 60)) / (60 * 60);
        int min = (second % (60 * 60)) / 60;
        int sec = second % 60;
        return day + "天" + hour + "时" + min + "分" + sec + "秒";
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
        // Minutes are padded only when zero: 65 gives "1:05", 5 gives "00:05".
        return (min == 0 ? "00" : min) + ":" + (sec < 10 ? "0" + sec : sec);
    }

    /**
     * 将秒转化为 m分ss秒格式
     *
     * @param second
     * @return
     */
    public static String formatToM_SStr(int second) {
        int min = second / 60;
        int sec = second % 60;
        // A zero minute shows as "0" and seconds are padded to two digits, e.g. 65 gives "1分05秒".
        return (min == 0 ? "0" : min) + "分" + (sec < 10 ? "0" + sec : sec) + "秒";
    }

    /**
     * 将文件大小格式化成M和KB
     *
     * @param size
     * @return
     */
    public static String formatToSize(long size) {
        // Both parts truncate: 1572864 bytes is 1 MB plus 512 KB, giving "1M512KB"; under 1 MB
        // only the KB part shows, and under 1024 bytes gives "0KB".
        int sizeM = (int) (size / 1024 / 1024);
        int sizeKB = (int) ((size / 1024) % 1024);
        return (sizeM > 0 ? sizeM + "M" : "") + sizeKB + "KB";
    }


    /**
     * 手机dp与像素相互转换
     *
     * @param context
     * @param dpVal   dp值
     * @return 像素值
     */
    public static int dp2px(Context context, float dpVal) {
        // Scales by the screen density and truncates toward zero: 3 dp at density 1.5 is 4.5,
        // returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * 将List<String> 转化为 String[]
     *
     * @param list
     * @return
     */
    public static String[] ListToArray(List<String> list) {
        String[] result;
        // A null list gives an empty array rather than null.
        if (list == null) {
            result = new String[0];
        } else {
            result = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                result[i] = list.get(i);
            }
        }
        return result;
    }

    /**
     * String 转化为 Integer
     *
     * @param str
     * @param defult
     * @return
     */
    public static int StringToInteger(String str, int defult) {
        if (str != null) {
            try {
                // defult is returned unchanged for null or unparseable text, e.g. "12a".
                defult = Integer.valueOf(str);
            } catch (NumberFormatException e) {

            }
        }
        return defult;
    }

    /**
     * String 转化为 float
     *
     * @param str
     * @param defult
     * @return
     */
    public static float StringToFloat(String str, float defult) {
        if (str != null) {
            try {
                // Null or unparseable text returns defult unchanged.
                defult = Float.valueOf(str);
            } catch (NumberFormatException e) {

            }
        }
        return defult;
    }

    public static String formatToMoney(String number) {
        // Null or empty returns "0.00"; otherwise Double.parseDouble runs and throws
        // NumberFormatException on non-numeric text.
        if (TextUtils.isEmpty(number)) {
            return "0.00";
        } else {
            double d = Double.parseDouble(number);
            StringBuffer result = new StringBuffer(String.valueOf(d));
            // Pads only when exactly one digit follows the dot: "5" becomes "5.0" and then "5.00",
            // while "5.125" keeps all three decimals.
            if (result.length() - result.indexOf(".") - 1 == 1) {
                result.append("0");
            }
            return result.toString();
        }
    }
}
