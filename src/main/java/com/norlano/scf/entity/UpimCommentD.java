/*
 * Summarises a station's reviews: four int scores and counts of bad, middle, good and all
 * comments, in a serializable bean of plain getters and setters.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class UpimCommentD implements Serializable {
    /**
     * Unlike UpimComment's float mean, these scores are ints, so a fractional average cannot be
     * represented here.
     */
    private int oilQuality; // 油质分
    private int oilStation; // 充值站分
    private int oilPromotion; // 优惠分
    private int oilService; // 服务
    private int badCommentNum; // 低评论
    private int midCommentNum; // 中评论
    private int goodCommentNum; // 好评论
    /**
     * Set on its own rather than computed from the three counts above. With 2 bad, 3 middle and 5
     * good, it holds whatever was set, not necessarily 10.
     */
    private int allCommentNum; // 总评论

    public int getOilQuality() {
        return oilQuality;
    }

    public void setOilQuality(int oilQuality) {
        this.oilQuality = oilQuality;
    }

    public int getOilStation() {
        return oilStation;
    }

    public void setOilStation(int oilStation) {
        this.oilStation = oilStation;
    }

    public int getOilPromotion() {
        return oilPromotion;
    }

    public void setOilPromotion(int oilPromotion) {
        this.oilPromotion = oilPromotion;
    }

    public int getOilService() {
        return oilService;
    }

    public void setOilService(int oilService) {
        this.oilService = oilService;
    }

    public int getBadCommentNum() {
        return badCommentNum;
    }

    public void setBadCommentNum(int badCommentNum) {
        this.badCommentNum = badCommentNum;
    }

    public int getMidCommentNum() {
        return midCommentNum;
    }

    public void setMidCommentNum(int midCommentNum) {
        this.midCommentNum = midCommentNum;
    }

    public int getGoodCommentNum() {
        return goodCommentNum;
    }

    public void setGoodCommentNum(int goodCommentNum) {
        this.goodCommentNum = goodCommentNum;
    }

    public int getAllCommentNum() {
        return allCommentNum;
    }

    public void setAllCommentNum(int allCommentNum) {
        this.allCommentNum = allCommentNum;
    }
}
