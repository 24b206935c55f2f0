/*
 * Holds a user's profile, counters and settings as one Serializable object, so it can be stored
 * and read back as a whole. It mixes profile data with counts such as cartSize and messageNum and
 * with a list of LeftOil entries. Nothing here refreshes those counts, so they stay as last set.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息（存于 Hawk 的 "User"）
 */
public class User implements Serializable {
    private String userId;           // 用户id（同时存于 Hawk 的 "userId"）
    private String name;             // 昵称
    private String phone;            // 手机号
    private String photo;            // 头像地址（相对 url_img）
    /**
     * cartSize and messageNum are ints defaulting to 0, so an unset count reads as none rather
     * than unknown.
     */
    private int cartSize;            // 购物车数量
    private int messageNum;          // 消息数
    private String messageTitle;     // 最新消息标题
    private List<LeftOil> remainOil; // 剩余油品
    /**
     * The sense is inverted: 0 means on and 1 means off. Because an unset int is 0, a freshly
     * built User reads as having pushes enabled.
     */
    private int tokenSwitch;         // 消息推送开关，0 开 1 关
    private boolean hasStationList;  // 是否有管理的加油站

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getCartSize() {
        return cartSize;
    }

    public void setCartSize(int cartSize) {
        this.cartSize = cartSize;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public List<LeftOil> getRemainOil() {
        return remainOil;
    }

    public void setRemainOil(List<LeftOil> remainOil) {
        this.remainOil = remainOil;
    }

    public int getTokenSwitch() {
        return tokenSwitch;
    }

    public void setTokenSwitch(int tokenSwitch) {
        this.tokenSwitch = tokenSwitch;
    }

    public boolean isHasStationList() {
        return hasStationList;
    }

    public void setHasStationList(boolean hasStationList) {
        this.hasStationList = hasStationList;
    }
}
