/*
 * One station marketing activity: its id, text content and creation time. The id is a String and
 * the time a long, so an unset time reads as 0 instead of null.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 油站营销活动
 */
public class UpimActivity implements Serializable {
    private String activityId; // 活动id
    private String content;    // 活动内容
    private long createTime;   // 日期

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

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
}
