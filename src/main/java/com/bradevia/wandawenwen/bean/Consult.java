/*
 * Describes a consultation order as read from the server, with the other party's IM id, name and
 * avatar, start time and status; the unread count is set locally.
 */
package com.bradevia.wandawenwen.bean;

import com.bradevia.wandawenwen.utils.FormatTime;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

/**
 * 进行中的咨询订单。
 */
public class Consult {

    private String id;// 订单id
    private String uid;// 发起咨询的用户id
    private String targetid;// 对方用户id（融云id）
    private String name;// 对方昵称
    private String avatar;// 对方头像
    private String addtime;// 开始时间（秒）
    private String status;// 1进行中，-1待评价
    private int unReadNumber;// 未读消息数，由 Request.sortConsultList 填入

    public String getId() {
        return id;
    }

    public String getTargetId() {
        return targetid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddtime() {
        return FormatTime.formatToM_D_H_M(addtime);
    }

    /**
     * Seconds to milliseconds; the 1000L literal keeps the product in long, so "1500000000" gives
     * 1500000000000 without int overflow.
     */
    public long getStartTime() {
        return FormatUtils.StringToInteger(addtime, 0) * 1000L;
    }

    /**
     * Called on the current uid, so a null order uid simply gives false.
     */
    public boolean isMyConsult() {
        return UserInfoUtil.getUid().equals(uid);
    }

    /**
     * True only for status "-1", the order awaiting an appraisal.
     */
    public boolean requestAppraise() {
        return "-1".equals(status);
    }

    public int getUnReadNumber() {
        return unReadNumber;
    }

    public void setUnReadNumber(int unReadNumber) {
        this.unReadNumber = unReadNumber;
    }
}
