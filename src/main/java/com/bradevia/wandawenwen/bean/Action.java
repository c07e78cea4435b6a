/*
 * Models an offline event as read from the server, with its publisher, details, deadline and
 * sign-ups, and doubles as the form for publishing one through its setters and a local image file.
 * Counts and flags stay strings as received, and the getters turn them into numbers or booleans
 * when read.
 */
package com.bradevia.wandawenwen.bean;

import com.bradevia.wandawenwen.utils.FormatUtils;

import java.io.File;
import java.util.List;

/**
 * 线下活动。时间为秒数字符串，标记"1"为有。
 */
public class Action {

    private String id;// 活动id
    private String uid;// 发布人用户id
    private String mid;// 发布人值者id
    private String avatar;// 发布人头像
    private String user_nicename;// 发布人昵称
    private String title;// 标题
    private String content;// 介绍
    private String images;// 图片地址
    private String addr;// 地址
    private String tel;// 联系电话
    private String values;// 价值点
    private String e_time;// 截止时间
    private String status;// 1可报名
    private String signup_number;// 报名人数
    private String signup_red;// 1有新报名
    private List<SignUpPersonInfo> user_info;// 报名人

    /**
     * transient keeps the file out of serializers that honor the keyword, such as Java
     * serialization and Gson's defaults.
     */
    private transient File imagefile;// 发布时的本地图片

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getMid() {
        return mid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    public String getAddr() {
        return addr;
    }

    public String getValues() {
        return values;
    }

    public String getE_time() {
        return e_time;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Parses the count with 0 passed as the fallback, so a missing or non-numeric value reads as
     * zero.
     */
    public int getSignUpNumber() {
        return FormatUtils.StringToInteger(signup_number, 0);
    }

    /**
     * Goes through the parsed count, so the text is always a plain number, for example "0" when
     * the field is missing.
     */
    public String getSignUpNumberForHome() {
        return String.valueOf(getSignUpNumber());
    }

    /**
     * Only the exact string "1" counts; null or any other value means no new sign-up.
     */
    public boolean showNewSignUp() {
        return "1".equals(signup_red);
    }

    /**
     * Changes only this local object; nothing here tells the server.
     */
    public void setSignUpStatusRead() {
        signup_red = "0";
    }

    public List<SignUpPersonInfo> getUser_info() {
        return user_info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public void setE_time(String e_time) {
        this.e_time = e_time;
    }

    public File getImagefile() {
        return imagefile;
    }

    public void setImagefile(File imagefile) {
        this.imagefile = imagefile;
    }

    /**
     * 报名人信息
     */
    public static class SignUpPersonInfo {
        private String name;
        private String tel;
        private String addtime;// 报名时间（秒）

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
