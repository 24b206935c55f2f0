/*
 * One message-center entry with a title, body, image path, timestamp and detail page address. It
 * holds data only and does no formatting or URL joining itself.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 消息中心的消息
 */
public class Message implements Serializable {
    private String title;     // 标题
    private String content;   // 内容
    private String imagePath; // 图片地址（相对 url_img）
    /**
     * createTime is a long, so a missing value reads as 0 rather than null, and display code
     * cannot tell an absent time from a real zero.
     */
    private long createTime;  // 时间
    private String url;       // 详情网页地址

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

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
