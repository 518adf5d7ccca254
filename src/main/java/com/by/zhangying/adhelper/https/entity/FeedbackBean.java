/*
 * Reply for one feedback item: the text the user sent and the reply it received.
 */
package com.by.zhangying.adhelper.https.entity;

/**
 * 反馈回复(zy/v1/app/feedback/{fid})：info 用户反馈内容，reply 回复内容
 */
public class FeedbackBean {

    private String info;
    private String reply;

    public String getInfo() {
        return info;
    }

    public String getReply() {
        return reply;
    }
}
