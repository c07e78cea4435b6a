/*
 * Holds one comment as shown in a list: the commenter's avatar and nickname, the text, and the
 * time kept as a seconds string.
 */
package com.bradevia.wandawenwen.bean;

import com.bradevia.wandawenwen.utils.FormatTime;

/**
 * 对值者的评论。
 */
public class Comments {

    private String avatar;
    private String addtime;// 评论时间（秒）
    private String user_nicename;
    private String content;

    public Comments(String avatar, String addtime, String user_nicename, String content) {
        this.avatar = avatar;
        this.addtime = addtime;
        this.user_nicename = user_nicename;
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNicename() {
        return user_nicename;
    }

    public String getContent() {
        return content;
    }

    /**
     * The seconds string is formatted to month, day, hour and minute on every call.
     */
    public String getDate() {
        return FormatTime.formatToM_D_H_M(addtime);
    }
}
