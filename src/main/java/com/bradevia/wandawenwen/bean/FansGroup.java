package com.bradevia.wandawenwen.bean;

import com.bradevia.wandawenwen.utils.UserInfoUtil;

/**
 * 我所在的粉丝群。
 */
public class FansGroup {

    private String randstr;// 群id
    private String qunname;// 群名
    private String qunavatar;// 群头像
    private String group_number;// 群人数
    private String mid;// 群主值者id
    private String avatar;// 群主头像
    private int unReadNumber;// 未读消息数，由 Request.sortFansGroupList 填入
    private long lastMessageData;// 最新消息时间（毫秒）

    public String getGroupId() {
        return randstr;
    }

    public String getGroupName() {
        return qunname;
    }

    public String getGroupAvatar() {
        return qunavatar;
    }

    public String getGroup_number() {
        return group_number;
    }

    public String getMid() {
        return mid;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isMyGroup() {
        return UserInfoUtil.getMid().equals(mid);
    }

    public int getUnReadNumber() {
        return unReadNumber;
    }

    public void setUnReadNumber(int unReadNumber) {
        this.unReadNumber = unReadNumber;
    }

    public void setLastMessageData(long lastMessageData) {
        this.lastMessageData = lastMessageData;
    }
}
