/*
 * Holds a promoter's record as plain strings: identity, two links, level, commission percentage,
 * four document flags, review status, type and rejection reason. Every getter returns its field
 * unchanged, so the caller must interpret nulls and coded values such as level and status.
 */
package com.bradevia.wandawenwen.bean;

public class PromotersStatus {

    private String id;//	 用户id
    private String name;//	推广人姓名
    private String t_url;//	推广链接
    private String url;//	渠道页链接
    private String level;//	1-一级渠道,2-合伙人,3-总代,4-推广子账号
    private String yongjin;//	打款佣金比例(%)
    private String sfzz;//	0 无,1 有
    private String yyzz;//	0 无,1 有
    private String swdj;//	0 无,1 有
    private String sfzf;//	0 无,1 有
    private String status;//	1-已通过,2-未通过,其他为 待审核
    private String type;//	审核问题包含其他填写信息类型
    private String reason;//	未通过原因

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getT_url() {
        return t_url;
    }

    public String getUrl() {
        return url;
    }

    public String getLevel() {
        return level;
    }

    public String getYongjin() {
        // yongjin is a percentage kept as a string, so callers must parse it before doing any
        // arithmetic.
        return yongjin;
    }

    public String getSfzz() {
        return sfzz;
    }

    public String getYyzz() {
        return yyzz;
    }

    public String getSwdj() {
        return swdj;
    }

    public String getSfzf() {
        return sfzf;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }
}
