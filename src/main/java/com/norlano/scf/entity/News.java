/*
 * One news article as listed: id, title, image path, layout type, counts, favourite flag and
 * publish time. It stores values only, and the counts and the favourite flag are not kept
 * consistent with each other here.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 资讯文章
 */
public class News implements Serializable {
    private String id;       // 文章id
    private String title;    // 标题
    private String image;    // 图片地址（相对 url_img）
    private int type;        // 列表中的显示样式，0 与其他值各用一种布局
    private int hits;        // 阅读数
    private int collects;    // 收藏数
    /**
     * The flag uses 1 and -1 rather than 1 and 0. An unset field defaults to 0 and matches neither
     * state, so checks should compare with 1 explicitly.
     */
    private int isCollected; // 是否收藏，1 已收藏，-1 未收藏
    private long createTime; // 发布时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getCollects() {
        return collects;
    }

    public void setCollects(int collects) {
        this.collects = collects;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
