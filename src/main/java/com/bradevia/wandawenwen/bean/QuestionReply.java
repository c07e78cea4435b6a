/*
 * A single reply whose fields are declared after the getters. getContent prefixes the reply with
 * the target's name, getAddtime formats the time, and getUser_nicename defaults to an empty
 * string.
 */
package com.bradevia.wandawenwen.bean;

import com.bradevia.wandawenwen.utils.FormatTime;

public class QuestionReply {

    public String getId() {
        return id;
    }

    public String getContent() {
        // For example, target_name "A" with content "yes" gives "@A yes"; with no target, the raw
        // content is returned.
        return target_name != null ? "@" + target_name + " " + content : content;
    }

    public String getQid() {
        return qid;
    }

    public String getAddtime() {
        return FormatTime.formatToM_D_H_M(addtime);
    }

    public String getRid() {
        return rid;
    }

    public String getTarget_name() {
        return target_name;
    }

    public String getUser_nicename() {
        return user_nicename==null?"":user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    private String id;//	问答回复id
    private String rid;//	被回复用户id
    private String content;//	回复内容
    private String qid;//	被回复问答id
    private String addtime;//	回复时间
    private String target_name;//	被回复用户名
    private String user_nicename;//	用户昵称
    private String author;//	0 不是,1 回复人是作者
    private String avatar;//	回复人头像
}
