/*
 * Bundles start-up data: the User, the home-screen Category list, AppUpdate version data, the
 * Province list and a LinkAds loading ad. Each is a reference held as given behind a plain getter
 * and setter.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class StartApp implements Serializable {
    private User user; // 用户信息
    private List<Category> category; // 主页的分类集合（图表）
    private AppUpdate versionInfo; // 版本更新的内容
    private List<Province> areaList; // 地区的集合
    /**
     * Null until set, as are the other four fields, so readers must handle any of them being
     * absent.
     */
    private LinkAds loadingAd; // 启动界面的广告

    public LinkAds getLoadingAd() {
        return loadingAd;
    }

    public void setLoadingAd(LinkAds loadingAd) {
        this.loadingAd = loadingAd;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public AppUpdate getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(AppUpdate versionInfo) {
        this.versionInfo = versionInfo;
    }

    public List<Province> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<Province> areaList) {
        this.areaList = areaList;
    }
}
