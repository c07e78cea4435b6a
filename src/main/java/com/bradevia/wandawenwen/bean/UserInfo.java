package com.bradevia.wandawenwen.bean;

/**
 * The signed-in user's account, as sent by the server and saved by UserInfoUtil.saveUserInfo.
 */
public class UserInfo {

    private String id;// 用户id
    private String avatar;// 头像
    private String money;// 余额
    private String rytoken;// 融云token
    private String user_login;// 登录账号
    private String mid;// 值者id，未开通为-1
    private String user_nicename;// 昵称
    private boolean setpaypass;// 是否设置支付密码
    private boolean openperson;// 是否开通值者

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMoney() {
        return money;
    }

    public String getRytoken() {
        return rytoken;
    }

    public String getUser_login() {
        return user_login;
    }

    public boolean hasSetPayPass() {
        return setpaypass;
    }

    public String getMid() {
        return mid;
    }

    public boolean isOpenPerson() {
        return openperson;
    }

    public String getUser_nicename() {
        return user_nicename;
    }
}
