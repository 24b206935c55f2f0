/*
 * One message a station has pushed: its text, its time and the name of the user group it went to.
 * Only the group's display name is kept here, not a numeric key such as UpimUserType's key.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 油站推送的消息
 */
public class UpimMessage implements Serializable {
    private String content;  // 消息内容
    private long createTime; // 日期
    private String typeName; // 推送的用户类型名称，如"全部用户"、"固定用户"

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
