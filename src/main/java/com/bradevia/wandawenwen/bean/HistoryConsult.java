package com.bradevia.wandawenwen.bean;

import com.bradevia.wandawenwen.utils.FormatTime;

/**
 * 已评价的咨询记录。
 */
public class HistoryConsult {

    private String id;// 订单id
    private String targetid;// 对方用户id（融云id）
    private String name;// 对方昵称
    private String avatar;// 对方头像
    private String addtime;// 评价时间（秒）
    private String content;// 评价内容
    private String good;// 1满意，0不满意

    public String getId() {
        return id;
    }

    public String getRongId() {
        return targetid;
    }

    public String getTitle() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDate() {
        return FormatTime.formatToM_D_H_M(addtime);
    }

    public String getContent() {
        return content;
    }

    public boolean isSatisfied() {
        return "1".equals(good);
    }
}
