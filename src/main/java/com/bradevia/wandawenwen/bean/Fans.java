package com.bradevia.wandawenwen.bean;

/**
 * 我的粉丝。
 */
public class Fans {

    private String avatar;
    private String user_nicename;
    private String content;// 简介

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getContent() {
        return content;
    }
}
