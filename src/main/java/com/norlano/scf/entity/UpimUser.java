/*
 * One station customer: id, avatar path, nickname, phone and visit totals. UpUserComsumePage has
 * the same profile and total fields but no id field, so of the two only this class carries the
 * customer's identifier.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 油站的客户
 */
public class UpimUser implements Serializable {
    private String id;           // 客户id
    private String headURL;      // 头像地址（相对 url_img）
    private String nickname;     // 昵称
    private String phone;        // 手机号
    /**
     * consumeNum is an int count and consumeMoney a double total. Neither is derived here, so they
     * change only through their setters.
     */
    private int consumeNum;      // 消费次数
    private double consumeMoney; // 消费总额

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadURL() {
        return headURL;
    }

    public void setHeadURL(String headURL) {
        this.headURL = headURL;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getConsumeNum() {
        return consumeNum;
    }

    public void setConsumeNum(int consumeNum) {
        this.consumeNum = consumeNum;
    }

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(double consumeMoney) {
        this.consumeMoney = consumeMoney;
    }
}
