/*
 * Plain entity with a nullable Long id and a string content. The no-argument constructor leaves
 * both null, and the two-argument one sets both.
 */
package com.ralsatix.mendian.greendao.entity;

/**
 * 一条聊天记录 (测试表 CHAT_RECORD_TEST), 由 ChatRecordTestDao 读写.
 */
public class ChatRecordTest {
    private Long id;
    private String content;

    public ChatRecordTest(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public ChatRecordTest() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
