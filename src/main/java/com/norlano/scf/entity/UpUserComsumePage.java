/*
 * Combines a station customer's profile and totals with one page of that customer's consumption
 * records and the total page count. Profile and totals sit at the top level while per-visit
 * records are in orderList, so a paged screen can read the header once and append orderList for
 * each page. Nothing here checks that consumeNum or consumeMoney agree with the records.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 油站客户的消费详情及消费记录的分页数据（station_findConsumeUserDetail）
 */
public class UpUserComsumePage implements Serializable {
    private String headURL;                // 头像地址（相对 url_img）
    private String nickname;               // 昵称
    private String carnum;                 // 车牌号
    private String phone;                  // 手机号
    /**
     * consumeNum and consumeMoney cover all records, while orderList holds only the current page.
     * The list's length is therefore no substitute for consumeNum.
     */
    private int consumeNum;                // 消费总次数
    private double consumeMoney;           // 消费总额
    /**
     * balance is a double, so rounding for currency display belongs at display time.
     */
    private double balance;                // 团油余额
    private List<UpUserComsume> orderList; // 消费记录
    private int totalPages;                // 总页数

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

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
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

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public List<UpUserComsume> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<UpUserComsume> orderList) {
        this.orderList = orderList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
