/*
 * Represents one audio or video resource with its publisher, price, play count and likes, plus the
 * viewer's purchase and like state. Numeric fields stay strings and are parsed on read, and
 * setHadPay, addCount and setHadPraised change only this object.
 */
package com.bradevia.wandawenwen.bean;

import com.bradevia.wandawenwen.utils.FormatTime;
import com.bradevia.wandawenwen.utils.FormatUtils;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

/**
 * 音频或视频资源。时间为秒数字符串，标记"1"为是。
 */
public class AudioAndVideo {

    private String id;// 资源id
    private String mid;// 发布人值者id
    private String user_nicename;// 发布人昵称
    private String avatar;// 发布人头像
    private String type;// 1音频，2视频
    private String title;
    private String url;// 资源地址
    private String money = "0";// 价格，0为免费
    private String free_time;// 试听/试看秒数
    private String time;// 时长（秒）
    private String addtime;// 发布时间
    private String playednum;// 播放/购买次数
    private String is_pay;// 1已购买（免费资源为已记录）
    private String praise;// 点赞数
    private String is_praise;// 1已点赞

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public String getNiceName() {
        return user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Only type "1" is audio; any other value, null included, counts as video.
     */
    public boolean isVideo() {
        return !"1".equals(type);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudioUrl() {
        return url;
    }

    public String getRecourceUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 视频第一帧截图（七牛 vframe）
     */
    public String getVFrameResourceUrl() {
        return url + "?vframe/jpg/offset/1";
    }

    public String getMoney() {
        return money;
    }

    public int getFreeTime() {
        return FormatUtils.StringToInteger(free_time, 0);
    }

    public String getTime() {
        return FormatUtils.formatToM_S(FormatUtils.StringToInteger(time, 0));
    }

    public String getDate() {
        return FormatTime.formatToYMD(addtime);
    }

    public String getPlayednum() {
        return String.valueOf(FormatUtils.StringToInteger(playednum, 0));
    }

    /**
     * Normalizes the count while incrementing, so a missing value becomes "1".
     */
    public void addCount() {
        playednum = String.valueOf(FormatUtils.StringToInteger(playednum, 0) + 1);
    }

    /**
     * Compares against the logged-in user's mid; a null mid is never counted as mine.
     */
    public boolean isMine() {
        return mid != null && mid.equals(UserInfoUtil.getMid());
    }

    public boolean hadPay() {
        return "1".equals(is_pay);
    }

    public void setHadPay() {
        is_pay = "1";
    }

    /**
     * 小于0无需处理（自己的或已购买），0免费未记录，大于0需付费
     */
    public int getPayStatus() {
        // For example money "9.9" gives 1, while "0" or a price that falls back to 0 gives 0.
        if (isMine() || hadPay()) return -1;
        return FormatUtils.StringToFloat(money, 0) > 0 ? 1 : 0;
    }

    public int getPraisedNum() {
        return FormatUtils.StringToInteger(praise, 0);
    }

    public boolean hadPraised() {
        return "1".equals(is_praise);
    }

    public void setHadPraised(boolean praised) {
        // Only a real change touches the count: liking an item with praise "5" makes it "6" and
        // the flag "1", and a repeat call with the same value does nothing.
        if (praised != hadPraised()) {
            praise = String.valueOf(getPraisedNum() + (praised ? 1 : -1));
            is_praise = praised ? "1" : "0";
        }
    }
}
