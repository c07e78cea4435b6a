/*
 * Key names under which user-related values are stored, such as identity, login credentials, chat
 * token, balance, setting flags and counters. Stored data is found only by these exact strings, so
 * changing one leaves values saved under the old key unreachable.
 */
package com.bradevia.wandawenwen.constants;

/**
 * 关于用户信息的常量
 *
 */

public class UInfoConstants {
    /**
     * 业务相关
     */
    public static final String U_UNIONID="unionid";
    /**
     * AsyncTaskHelper.goToMain writes true under this key through SharedPreferencesHelper once
     * registration or login succeeds.
     */
    public static final String ISLOGIN="islogin1017";
    public static final String U_UID="uid";
    public static final String U_TEL="telnumber";
    public static final String U_PASSWORD="loginpassword";
    public static final String U_AVATAR="avatar";
    public static final String U_NICENAME="nicename";
    public static final String U_REALNAME="realname";
    public static final String U_MID="personid";
    public static final String U_RYTOKEN="rongtoken";
    public static final String U_LOGINACOUNT="loginacount";
    public static final String U_LOGINPASS="loginpass";
    public static final String U_MONEY="money";
    public static final String U_SETPAYPASS="booleanhassetpaypas";
    /**  关于各种设置的参数  **/
    public static final String ALLOWPUSH="allowpush" ;
    public static final String ISOPENPERSON="isopenperson";
    public static final String U_ATTENTIONNUM="attentionpersonnum";
    public static final String U_COMMENTEDPERSONNUM="commentedpersonnum";
    public static final String UNREADNUM="unreadnum";
    public static final String ISPROMOTERS="ispromoters";
    public static final String PROMOTERSLEVEL="promoterslevel";
}
