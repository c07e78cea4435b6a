/*
 * A notification item whose getters turn raw string fields into display text and flags.
 * showRedPoint reads status, and setHasRead sets it to "1" locally and sends a request carrying
 * this notification's id, doing both only while the item is unread. For types 11 and 12,
 * showQuestion makes getContent build reply-style text, and the question getters default nulls to
 * empty strings.
 */
package com.bradevia.wandawenwen.bean;

import android.text.TextUtils;

import com.bradevia.wandawenwen.sever.httprequest.Request;
import com.bradevia.wandawenwen.utils.FormatTime;

public class Notify {

    private String id;// 首个消息ID
    private String title;// 标题
    private String status;// 是否阅读，0未阅读，1已阅读，
    private String type;//	1关注，2收藏资源，3点赞，4评论，5分享，6，新闻资讯点赞，7新闻资讯评论，8报名发布活动文章，9发布粉丝群动态，10转发粉丝群动态，11问答点赞，12回复消息

    private String addtime;// 创建时间
    private String mediaid;//objectid
    private String avatar;//消息来源用户头像
    private String ques_avatar; // 问的人头像
    private String ques_title; // 问的人称呼
    private String ques_content; // 需求描述

    private String target_name; // 秒聊我昵称；
    private String target_title; //  秒聊我称呼
    private String ques_username;
    private String jump_id;
    private String randstr;
    private String user_nicename;
    private String qunname;
    private String mid;


    /**
     * Returns the sender's nickname, not the title field; title is used as the message body in
     * getContent.
     */
    public String getTitle() {
        return user_nicename == null ? "" : user_nicename;
    }

    public boolean showRedPoint() {
        return this.status != null && "0".equals(this.status);
    }

    /**
     * Guarded by showRedPoint, so calling it again after status becomes "1" sends no second
     * request.
     */
    public void setHasRead() {
        if (showRedPoint()) {
            this.status = "1";
            new Request().requestSetHadReadNotify(id);
        }
    }

    public String getContent() {
        this.title = this.title == null ? "" : this.title;
        String content = "";
        if (showQuestion()) {
            target_name = target_name == null ? "" : target_name;
            target_title = target_title == null ? "" : target_title;
            content = "回复 @" + target_name + ": " + this.title + "\n@" + target_name + ": " + target_title;
        } else {
            content = this.title;
        }

        return content;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getData() {
        return FormatTime.formatToM_D_H_M(this.addtime);
    }

    public String getQuestion_PersonAvatar() {
        return this.ques_avatar;
    }

    /**
     * Adds the @ prefix only when ques_username is present; otherwise it returns an empty string.
     */
    public String getQuestion_PersonName() {
        return this.ques_username == null ? "" : "@" + this.ques_username;
    }

    public String getQuestion_Title() {
        return this.ques_title == null ? "" : this.ques_title;
    }

    public String getQuestion_Content() {
        return this.ques_content == null ? "" : this.ques_content;
    }

    public boolean showQuestion() {
        return "11".equals(this.type) || "12".equals(this.type);
    }

    public String getMediaid() {
        return mediaid;
    }

    /**
     * 1关注，2收藏资源，3点赞，4评论，5分享，6，新闻资讯点赞，7新闻资讯评论，8报名发布活动文章提示，9发布粉丝群动态，10转发粉丝群动态，11问答点赞，12回复消息
     */
    public int getType() {
        // A null or empty type is stored back as "0" before parsing; any other non-numeric value
        // still makes Integer.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }

        return Integer.valueOf(type);
    }

    /**
     * 跳转最新动态 type=8，jump_id=最新动态Id
     */
    public String getJumpId() {
        return this.jump_id;
    }

    public String getMid() {
        return mid;
    }

    public String getQunname() {
        return qunname;
    }

    public String getRandstr() {
        return randstr;
    }
}
