/*
 * Holds a launch-screen ad as an image address and a target web address. Because it is
 * Serializable, an instance can be stored and restored as a whole object.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 启动页广告（存于 Hawk 的 "AppAds"）
 */
public class LinkAds implements Serializable {
    private String image; // 广告图片地址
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
