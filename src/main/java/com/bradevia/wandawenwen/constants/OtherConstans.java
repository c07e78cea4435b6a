/*
 * Shared numeric and string constants: a marker string for the platform-configured first message,
 * a 2:1 category image ratio, recording type codes, four action codes for the n-yuan coupon cases
 * and service-clause codes.
 */
package com.bradevia.wandawenwen.constants;

/**
 * 其他常量
 */
public class OtherConstans {
    /**
     * 平台配置的第一条消息标记
     */
    public static final String FIRSTCONVERSATIONTAG="！@#####@@@@@@！";
    /**
     * 分类图片的比例
     */
    public static final int ACTIONIMAGE_X=2;
    /**
     * The ratio is width to height, so a category image 600 wide gets 300 high.
     */
    public static final int ACTIONIMAGE_Y=1;
    /**
     * 录制音频类型
     */
    public static final int AUDIOTYPE=5;
    /**
     * 录制视频类型
     */
    public static final int VIDEOTYPE=4;
    //测试用的unionid
    public static final String TESTUNIONID="TEST_UNIONID_PLACEHOLDER";
    /**
     * 1 n元劵 参与者必须有此条件
     */
    public static final int ACTION_BUYCHANCE=1;
    /**
     * 2 n元劵 充值
     */
    public static final int ACTION_GOTOCHARGE=2;
    /**
     * 3 n元劵 操作
     */
    public static final int ACTION_HADCHANCE=3;
    /**
     * 4 没有此条件也可参与
     */
    public static final int ACTION_NOCHANCE=4;
    //服务条款相关
    public static final int CLAUSE_PUBLISHRESOURCE=1;
    /**
     * Clause codes start at 1 and follow the action codes in being plain ints, so callers compare
     * by value.
     */
    public static final int CLAUSE_ASKFORPROMOTERS=2;
}
