/*
 * Holds one page of message-center entries and the total page count. Unlike most page holders
 * here, its fields are named messageList and totalPage, so code reading it must use these names.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心的分页数据（client_messageCenter）
 */
public class MessagePager implements Serializable {
    private List<Message> messageList; // 消息列表
    private int totalPage;             // 总页数

    public List<Message> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<Message> messageList) {
        this.messageList = messageList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
