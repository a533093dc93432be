/*
 * Describes one sent mass message by its type, content, creation time and send statistics, each
 * stored as given.
 */
package com.ralsatix.mendian.model;

/**
 * 群发消息记录
 */
public class MassReportItem {

    /**
     * 0 text, 1 image: content is then the image's address.
     */
    private int messageType;
    private String content;
    /**
     * createTime and sendStatistics are kept as text, so any date formatting or counting is done
     * by the caller.
     */
    private String createTime;
    private String sendStatistics;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSendStatistics() {
        return sendStatistics;
    }

    public void setSendStatistics(String sendStatistics) {
        this.sendStatistics = sendStatistics;
    }
}
