/*
 * Reads and writes the logged-in user's profile, balance, flags and counters as key-value entries
 * through the SharedPreferencesHelper singleton, with each getter passing its own default to
 * getData. Each getter casts the returned Object to the type its matching saver stores, so a value
 * of another type under the same key throws ClassCastException. saveUserInfo copies most fields of
 * a UserInfo in one call.
 */
package com.bradevia.wandawenwen.utils;

import com.bradevia.wandawenwen.bean.UserInfo;

public class UserInfoUtil {
    /**
     * getData is given "-1" as the default, and PersonUtils sends this uid when it submits contact
     * records.
     */
    public static String getUid(){
        return (String)SharedPreferencesHelper.getInstance().getData("uid","-1");
    }


    public static String getMid(){
        return (String)SharedPreferencesHelper.getInstance().getData("personid","-1");
    }

    public static String getMoney(){
        return (String)SharedPreferencesHelper.getInstance().getData("money","0.00");
    }

    public static String getAvatar(){
        return (String)SharedPreferencesHelper.getInstance().getData("avatar","");
    }

    /**
     * The Boolean results are unboxed, so a null from getData would throw NullPointerException.
     */
    public static boolean isOpenPerson(){
        return (Boolean)SharedPreferencesHelper.getInstance().getData("isopenperson",false);
    }

    public static boolean isSetPayPass(){
        return (Boolean)SharedPreferencesHelper.getInstance().getData("booleanhassetpaypas",false);
    }
    /**
     * Push defaults to true, unlike the other Boolean flags here, which default to false.
     */
    public static boolean isOpenPush(){
        return (Boolean)SharedPreferencesHelper.getInstance().getData("allowpush",true);
    }

    public static String getRotoken(){
        return (String)SharedPreferencesHelper.getInstance().getData("rongtoken","0");
    }

    public static String getNicename(){
        return (String)SharedPreferencesHelper.getInstance().getData("nicename","");
    }


    /**
     * Both counters are kept as Strings that default to "0", and only their own savers write them,
     * not saveUserInfo.
     */
    public static String getCommentedPersonNum(){
        return (String)SharedPreferencesHelper.getInstance().getData("commentedpersonnum","0");
    }

    public static String getAttentionPersonNum(){
        return (String)SharedPreferencesHelper.getInstance().getData("attentionpersonnum","0");
    }

    public static String getUnionid(){
        return (String)SharedPreferencesHelper.getInstance().getData("unionid","-1");
    }

    public static boolean isPromoters(){
        return (Boolean) SharedPreferencesHelper.getInstance().getData("ispromoters", false);
    }


    public static int getUnReadNum(){
        return (Integer)SharedPreferencesHelper.getInstance().getData("unreadnum",0);
    }

    public static int getPromotersLevel(){
        // The level is stored as a String and parsed here: the default "0" gives 0, and a
        // non-numeric stored value throws NumberFormatException.
        return Integer.valueOf((String)SharedPreferencesHelper.getInstance().getData("promoterslevel","0"));
    }

    public static boolean isLogin(){
        return (Boolean)SharedPreferencesHelper.getInstance().getData("islogin1017",false);
    }

    public static void saveUnReadNum(int unreadnum){
        SharedPreferencesHelper.getInstance().saveData("unreadnum",unreadnum);
    }

    public static void saveIsLogin(boolean islogin){
        SharedPreferencesHelper.getInstance().saveData("islogin1017",islogin);
    }

    public static void saveUid(String uid){
        SharedPreferencesHelper.getInstance().saveData("uid",uid);
    }

    public static void saveAvatar(String avatar){
        SharedPreferencesHelper.getInstance().saveData("avatar",avatar);
    }

    public static void saveNiceName(String nicename){
        SharedPreferencesHelper.getInstance().saveData("nicename",nicename);
    }

    public static void saveMoney(String money){
        SharedPreferencesHelper.getInstance().saveData("money",money);
    }
    public static void saveMid(String mid){
        SharedPreferencesHelper.getInstance().saveData("personid",mid);
    }

    public static void saveRoToken(String rontoken){
        SharedPreferencesHelper.getInstance().saveData("rongtoken",rontoken);
    }
    public static void saveLoginAccount(String loginAccount){
        SharedPreferencesHelper.getInstance().saveData("loginacount",loginAccount);
    }
    public static void saveIsSetPayPassword(boolean issetpaypassword){
        SharedPreferencesHelper.getInstance().saveData("booleanhassetpaypas",issetpaypassword);
    }

    public static void saveIsOpenPerson(boolean isOpenPerson){
        SharedPreferencesHelper.getInstance().saveData("isopenperson",isOpenPerson);
    }
    public static void saveAttentionPersonNum(String attentionpersonnum){
        SharedPreferencesHelper.getInstance().saveData("attentionpersonnum",attentionpersonnum);
    }

    public static void saveCommentedPersonNum(String commentedpersonnum){
        SharedPreferencesHelper.getInstance().saveData("commentedpersonnum",commentedpersonnum);
    }

    public static void saveLoginPassword(String loginpassword){
        SharedPreferencesHelper.getInstance().saveData("loginpassword",loginpassword);
    }

    public static void saveUnionid(String unionid){
        SharedPreferencesHelper.getInstance().saveData("unionid",unionid);
    }


    public static void savePushAllow(boolean allowpush){
        SharedPreferencesHelper.getInstance().saveData("allowpush", allowpush);
    }

    /**
     * Writes nine entries, starting with the uid. The login flag, unread count, unionid, push
     * setting and promoter values are left as they were.
     */
    public static void saveUserInfo(UserInfo userInfo){
        saveUid(userInfo.getId());
        saveAvatar(userInfo.getAvatar());
        saveMoney(userInfo.getMoney());
        saveRoToken(userInfo.getRytoken());
        saveLoginAccount(userInfo.getUser_login());
        saveIsSetPayPassword(userInfo.hasSetPayPass());
        saveMid(userInfo.getMid());
        saveIsOpenPerson(userInfo.isOpenPerson());
        saveNiceName(userInfo.getUser_nicename());
    }

}
