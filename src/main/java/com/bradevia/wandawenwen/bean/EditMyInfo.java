/*
 * Collects profile edits or an application for submission, each field named after its request
 * parameter. Several setters store under a different name: setTelnum fills tel, setCompany fills
 * organ, setTradenum fills trade, setNicename fills user_nicename and setProfession fills duty.
 * The avatar file is transient, so serializers that honor the keyword leave it out and it has to
 * be sent on its own.
 */
package com.bradevia.wandawenwen.bean;

import java.io.File;
import java.util.List;

/**
 * 修改资料或申请值者时提交的信息；字段名即提交的参数名。
 */
public class EditMyInfo {

    private String uid;
    private String user_nicename;// 昵称
    private String tel;// 手机号
    private String organ;// 工作单位
    private String trade;// 行业id
    private String money;// 咨询费
    private String need;// 需求描述
    private String duty;// 职业
    private String vcode;// 短信验证码
    private List<String> addtags;// 新加的标签
    private List<String> deltags;// 删除的标签id
    private transient File avatar;// 新头像

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNicename(String nicename) {
        this.user_nicename = nicename;
    }

    public void setTelnum(String tel) {
        this.tel = tel;
    }

    public void setCompany(String company) {
        this.organ = company;
    }

    public void setTradenum(String trade) {
        this.trade = trade;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNeed(String need) {
        this.need = need;
    }

    public void setProfession(String profession) {
        this.duty = profession;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setAddTags(List<String> addtags) {
        this.addtags = addtags;
    }

    public void setDeleteTags(List<String> deltags) {
        this.deltags = deltags;
    }

    public File getAvatar() {
        return avatar;
    }

    public void setAvatar(File avatar) {
        this.avatar = avatar;
    }
}
