/*
 * Holds one learning message as a plain bean with no logic: its title, text, time, and the ids
 * that link replies to questions.
 */
package com.taldarex.wuye.V2.message;

/**
 * 学习消息: a question (parentId "0" or empty) or a reply on the learning platform.
 */
public class MessageBean {

    private String title;
    private String content;
    /**
     * msgDt is kept as a String, so sorting or formatting by time requires parsing it first.
     */
    private String msgDt;
    private String issueId;
    private String replyId;
    /**
     * A top-level question can carry "0", empty or null, and the bean does no normalizing, so a
     * check for a question has to accept all three.
     */
    private String parentId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgDt() {
        return msgDt;
    }

    public void setMsgDt(String msgDt) {
        this.msgDt = msgDt;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
