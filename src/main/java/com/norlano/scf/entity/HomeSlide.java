/*
 * One carousel slide: an image path and the web address opened on tap. Both are plain strings with
 * no validation and are null until set.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class HomeSlide implements Serializable {
    private String image; // 图片地址（相对 url_img）
    private String link;  // 点击打开的网页地址

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
