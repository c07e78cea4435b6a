/*
 * A user profile built from string fields, with getters that turn those fields into numbers,
 * display strings and yes/no flags. Counts go through FormatUtils.StringToInteger with 0 as the
 * second argument. Most flags compare a field with "1", and money getters fall back to "0". A few
 * setters write the same codes back locally after the user acts, so the flag getters change
 * without a reload. showNeed and showSpecility are local display switches that default to true and
 * depend on no other field.
 */
package com.bradevia.wandawenwen.bean;

import android.text.TextUtils;

import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

public class Person {

    private String id;// 用户id
    private String uid;// 用户id

    private String avatar;// 用户头像

    private String tel;// 手机号码
    private String name;// 用户名，即手机号码
    private String user_nicename;// 用户昵称
    private String organ;// 工作单位
    private String trade;
    private String hangye;// 行业
    private String guanzhu;
    private String yue;
    private String isconsultation;// 是否开通秒聊
    private String commentCount;
    private String number;// 标签个数
    private String group_number;// 粉丝群个数
    private String signup_number;// 活动个数

    private String need;
    private String need_status;
    private String spec_status;
    private String duty;
    private String jiazhi;

    private String red;//红包状态
    private String red_status; //红包抽完

    // 支付
    private String money;//	用户财富值
    private String total_money;//	用户收入
    private String y_money;//要约余额
    private String y_tel;//要约电话

    private String need_time;// 发布绿币
    private String spec_time;// 标签

    private String fans;// 粉丝个数
    private String fans_endtime;

    private String my_shop;//店铺ID
    private String[] speciality;//专业领域(标签)

    private String is_about;// 1 已支付要约
    private String about;

    private String status;

    // 是否有新标记 0无 1有
    private String need_red;
    private String spec_red;
    private String voice;
    private String voice_num;
    private String video;
    private String video_num;
    private String voiceo_red;
    private String graphic_text;
    private String imgText_red;
    private String video_red;
    private String browse;

    //满意
    private String manyi;
    private String no_manyi;
    private String signup_red;

    private String randstr;
    private String qunname;


    /**
     * Local display switches, true by default and changed only through setShowNeed and
     * setShowSpecility; no server field affects them.
     */
    private boolean showNeed = true;
    private boolean showSpecility = true;

    public int getNum_Browse() {
        // Each count getter passes the raw string and 0 to FormatUtils.StringToInteger, so counts
        // are computed on every call rather than stored as ints.
        return FormatUtils.StringToInteger(browse, 0);
    }

    public int getNum_Satisfied_Consult() {
        return FormatUtils.StringToInteger(manyi, 0);
    }

    public int getNum_Unsatisfied_Consult() {
        return FormatUtils.StringToInteger(no_manyi, 0);
    }

    public int getNum_Contact() {
        return FormatUtils.StringToInteger(about, 0);
    }

    public int getNum_Fans() {
        return FormatUtils.StringToInteger(fans, 0);
    }

    public int getNum_ChargeAudio() {
        return FormatUtils.StringToInteger(voice, 0);
    }

    public int getNum_ChargeVideo() {
        return FormatUtils.StringToInteger(video, 0);
    }

    public int getNum_FreeVideo() {
        return FormatUtils.StringToInteger(video_num, 0);
    }

    public int getNum_FreeAudio() {
        return FormatUtils.StringToInteger(voice_num, 0);
    }

    public int getNum_All_Audio() {
        // Sums the free and paid audio counts; for example, voice_num "3" and voice "2" give 5.
        // getNum_All_Video does the same with video_num and video.
        return getNum_FreeAudio() + getNum_ChargeAudio();
    }

    public int getNum_All_Video() {
        return getNum_ChargeVideo() + getNum_FreeVideo();
    }

    public int getNum_Comments() {
        return FormatUtils.StringToInteger(commentCount, 0);
    }

    public int getNum_Images() {
        return FormatUtils.StringToInteger(graphic_text, 0);
    }

    public int getNum_Tags() {
        return FormatUtils.StringToInteger(number, 0);
    }

    public int getNum_FanGroup() {
        return FormatUtils.StringToInteger(group_number, 0);
    }

    public int getNum_Action() {
        return FormatUtils.StringToInteger(signup_number, 0);
    }

    public String getName_Group() {
        return this.qunname == null ? "" : this.qunname;
    }

    public String getName_Nicename() {
        // Falls back to name, which may itself be null, only when user_nicename is null; an empty
        // nickname is still returned.
        return this.user_nicename == null ? this.name : this.user_nicename;
    }

    public String getID_Group() {
        return this.randstr;
    }

    public String getID_Person() {
        return id;
    }

    public String getID_Uid() {
        return uid;
    }

    public String getID_Trade() {
        return this.trade;
    }

    /**
     * Here and in getMoney_Contact an empty string also maps to "0", not only null.
     */
    public String getMoney_Consult() {
        return TextUtils.isEmpty(money) ? "0" : money;
    }

    public String getMoney_Contact() {
        return TextUtils.isEmpty(this.y_money) ? "0" : y_money;
    }

    /**
     * Unlike getMoney_Consult and getMoney_Contact, only null maps to "0" here; an empty
     * total_money is returned as is.
     */
    public String getMoney_AllIncome() {
        return this.total_money == null ? "0" : total_money;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getShop() {
        return my_shop;
    }

    public String getTel_Person() {
        return tel == null ? "" : tel;
    }

    public String getTel_Contact() {
        return this.y_tel == null ? "" : y_tel;
    }

    public String getStr_Company() {
        return this.organ == null ? "" : this.organ;
    }

    public String getStr_Need() {
        return this.need == null ? "" : need;
    }

    public String getStr_Duty() {
        return this.duty == null ? "" : duty;
    }

    public String getStr_Value() {
        return this.jiazhi == null ? "" : jiazhi;
    }

    public String getStr_Classify() {
        // Returns hangye unchanged and possibly null, as do the two date getters after it, unlike
        // the empty-string defaults above.
        return hangye;
    }

    public String getStr_NeedData() {
        return need_time;
    }

    public String getStr_TagsData() {
        return spec_time;
    }

    public String getStr_FansGroupEndTime() {
        return fans_endtime;
    }

    public String[] getTags() {
        return this.speciality == null ? new String[0] : speciality;
    }

    public boolean isMine() {
        // Compares the logged-in uid from UserInfoUtil with the uid field, not id, so a profile
        // that has only id set does not count as the user's own.
        return UserInfoUtil.getUid().equals(getID_Uid());
    }

    public boolean isHasRed_ForList() {
        return !TextUtils.isEmpty(red) && red.equals("1");
    }

    //抽过之后状态变成0 不再弹出显示红包
    public boolean isHasRed_ForDetails() {
        return !TextUtils.isEmpty(red_status) && red_status.equals("1");
    }

    public boolean isGetRedPacket_ForDetails() {
        // Reads the same field and value as isHasRed_ForList, so setHadGetRedPacket makes both
        // true at once.
        return !TextUtils.isEmpty(this.red) && red.equals("1");
    }

    public boolean isAttention() {
        return !TextUtils.isEmpty(this.guanzhu) && guanzhu.equals("1");
    }

    public boolean isOpenContact() {
        return !TextUtils.isEmpty(this.yue) && yue.equals("1");
    }

    public boolean isOpenConsult() {
        return !TextUtils.isEmpty(this.isconsultation) && this.isconsultation.equals("1");
    }

    public boolean isOpenShop() {
        // Any non-empty shop id counts as an open shop; the id itself is not checked further.
        return !TextUtils.isEmpty(this.my_shop);
    }

    public boolean isHadAction() {
        // True only when signup_number parses to a value above 0.
        return getNum_Action() > 0;
    }

    public boolean isCommitContactInfo() {
        // True for any non-empty yue except "2": "0" and "1" both count, while null, empty and "2"
        // do not. isOpenContact is stricter and needs exactly "1".
        return !TextUtils.isEmpty(this.yue) && !yue.equals("2");
    }


    public boolean isNeedUploadContactRecord() {
        // True unless is_about is exactly "1"; setHasPayContact makes it false.
        return TextUtils.isEmpty(is_about) || !is_about.equals("1") ? true : false;//1 已支付
    }

    public boolean isOpenFansGroup() {
        // fans_endtime is treated as epoch seconds and compared with the current time in seconds.
        // For example, an end time one hour ahead gives true, and a value that parses to 0 gives
        // false.
        return FormatUtils.StringToInteger(getStr_FansGroupEndTime(), 0) > System.currentTimeMillis() / 1000 ? true : false;
    }

    /**
     * For example, y_money "9.9" with is_about "0" gives true, while "0.00" gives false. A
     * non-numeric y_money makes Float.parseFloat throw NumberFormatException.
     */
    public boolean isNeedPayContactMoney() {
        // Requires a contact fee that parses to non-zero and is_about not "1". A null or empty
        // y_money becomes "0" through getMoney_Contact, so no fee means nothing to pay.
        return Float.parseFloat(getMoney_Contact()) - 0 != 0 && !"1".equals(is_about);
    }

    public boolean isShowNew_ForNeed() {
        // This check and the other isShowNew_ and isUpdataStatus_ checks call equals on the
        // literal "1", so a null field reads as false.
        return "1".equals(this.need_red);
    }

    public boolean isShowNew_ForTags() {
        return "1".equals(this.spec_red);
    }

    public boolean isShowNew_ForVideo() {
        return "1".equals(this.video_red);
    }

    public boolean isShowNew_ForImages() {
        return "1".equals(this.imgText_red);
    }

    public boolean isShowNew_ForAudio() {
        return "1".equals(this.voiceo_red);
    }

    public boolean isUpdataStatus_Need() {
        return "1".equals(this.need_status);
    }

    public boolean isUpdataStatus_Tags() {
        return "1".equals(this.spec_status);
    }

    public boolean isShowRed_ForAction(){
        // TextUtils.equals accepts null, so a missing signup_red reads as false.
        return TextUtils.equals(signup_red,"1");
    }

    public boolean isShowNeed(){
        return showNeed;
    }
    public boolean isShowSpecility(){
        return showSpecility;
    }

    public void setShowNeed(boolean showNeed) {
        this.showNeed = showNeed;
    }

    public void setShowSpecility(boolean showSpecility) {
        this.showSpecility = showSpecility;
    }

    public void setIsAttention(boolean hadAttention) {
        // Writes the same "1"/"0" codes that isAttention reads, so the flag changes locally
        // without reloading the profile.
        this.guanzhu = hadAttention ? "1" : "0";
    }

    public void setHasPayContact() {
        // After this call, isNeedUploadContactRecord and isNeedPayContactMoney both return false.
        this.is_about = "1";
    }

    public void setHadGetRedPacket() {
        // Sets red to "1", which makes isHasRed_ForList and isGetRedPacket_ForDetails both true.
        this.red = "1";
    }

    public void setRedPacketDismiss(){
        // Sets red_status to "0", so isHasRed_ForDetails returns false from then on.
        this.red_status = "0";
    }
}
