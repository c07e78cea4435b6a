/*
 * Turns millisecond durations into display text, either zero-padded minutes and seconds or whole
 * seconds.
 */
package com.bradevia.wandawenwen.utils.textutils;

public class FormatTime {

    /**
     * 毫秒转换成分秒 （mm:ss）(自动补全0)
     * @param millisecond 毫秒
     */
    public static String formatTimeToMinAndSec(long millisecond) {
        String timestr = "";
        // Integer division drops the remainder at each step, so 125999 ms gives 2 minutes and 5
        // seconds, shown as "02:05".
        int minutes = (int) (millisecond / 1000 / 60);
        int secondsTemp = (int) (millisecond / 1000 % 60);

        if (minutes < 10) {// 分钟补0
            timestr += "0" + minutes + ":";
        } else {// 10分钟及以上
            // Minutes are not capped at 59, so 3600000 ms shows as "60:00".
            timestr += minutes + ":";
        }
        if (secondsTemp < 10) {// 秒补0
            timestr += "0" + secondsTemp;
        } else {
            timestr += secondsTemp;
        }

        return timestr;
    }

    /**
     * 毫秒转换成秒（s,ss）
     * @param millisecond 毫秒
     */
    public static String formatTimeToSec(long millisecond) {
        // The division truncates, so 4500 ms gives "4".
        int secondsTemp = (int) millisecond/1000;
        return secondsTemp + "";
    }

}
