/*
 * A question item with its replies. getAddtime formats the raw time, getShowNum appends a
 * reply-count suffix, and getListReply never returns null.
 */
package com.bradevia.wandawenwen.bean;

import com.bradevia.wandawenwen.utils.FormatTime;

import java.util.ArrayList;
import java.util.List;

public class Question {
    private String id;//问答id
    private String uid;//	用户id
    private String title;//	标题
    private String content;//	问答内容
    private String addtime;//	添加时间
    private String type;//	0 问答,1 视频作品,2 音频专辑作品,3 粉丝群动态,4 特殊标签
    private String num;

    private List<QuestionReply> reply;


    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return FormatTime.formatToM_D_H_M(addtime);
    }

    public String getShowNum() {
        // num is concatenated as is; for example, num "3" gives "3条回复".
        return num + "条回复";
    }

    public String getType() {
        return type;
    }


    public List<QuestionReply> getListReply() {
        // A null reply yields a new empty ArrayList on each call, so items added to it are not
        // kept; use setListReply to store replies.
        return this.reply == null ? new ArrayList<>() : this.reply;
    }

    public void setListReply(List<QuestionReply> listReply) {
        this.reply = listReply;
    }
}
