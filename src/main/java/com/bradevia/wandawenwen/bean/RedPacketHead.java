/*
 * Summary data for a red packet. Getters replace nulls with "0", "0.0" or empty text, and
 * getShowNums combines the claimed count, total count and remaining money into one line.
 */
package com.bradevia.wandawenwen.bean;

public class RedPacketHead {

    private String name;//	发红包用户手机号
    private String money;//	发红包用户收入
    private String count;
    private String avatar;//	发红包用户头像
    private String total;//	红包总金额
    private String nums;//	总红包数量
    private String get_nums;//	总已领数量
    private String shengyu;//	剩余金额
    private String bullamn_name;//	红包发布者

    public String getName() {
        return this.name == null ? "" : name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getMoney() {
        // money and total default to "0.0", while the count fields and the remaining amount
        // default to "0".
        return this.money == null ? "0.0" : money;
    }

    public String getTotal() {
        return this.total == null ? "0.0" : total;
    }

    public String getCount() {
        return this.count == null ? "0" : count;
    }

    public String getSendPersonName() {
        return bullamn_name == null ? "" : bullamn_name;
    }

    private String getTotalNum() {
        return this.nums == null ? "0" : nums;
    }

    private String getGetNum() {
        return this.get_nums == null ? "0" : get_nums;
    }

    private String getOverPlusMoney() {
        return this.shengyu == null ? "0" : shengyu;
    }

    public String getShowNums() {
        // Built from the three private null-safe getters; for example, get_nums "2", nums "5" and
        // shengyu "3.5" give "领取2/5,剩余3.5元".
        return "领取" + getGetNum() + "/" + getTotalNum() + ",剩余" + getOverPlusMoney() + "元";
    }
}
