/*
 * Holds one review of a recharge station: reviewer details, four int scores, a float mean score,
 * review and reply text, and a creation time. Every field is private behind a getter and setter
 * that store and return values unchanged, with no range checks and no computed fields.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class UpimComment implements Serializable {
    private String commentId; // 评论id
    private String headURL; // 头像
    /**
     * The four scores are plain ints that the class does not bound, so any int, including a
     * negative one, is accepted.
     */
    private int oilQuality; // 油质分
    private int oilPromotion; // 优惠分
    private int oilStation; // 充值站分
    private int oilService; // 服务分
    /**
     * replyContent, officialReplyContent and content are three independent Strings. The class
     * never fills one from another, and each is null until set.
     */
    private String replyContent; // 评论的具体内容
    private String officialReplyContent; // 回复的内容
    private String content; // 内容
    /**
     * Stored as a long with no unit fixed here; it reads 0 when never set.
     */
    private long createTime; // 创建时间
    private String phone; // 手机号
    /**
     * Stored as supplied and not derived from the four int scores, so it can disagree with them;
     * for example, a mean of 4.5 can sit beside scores that average 3.
     */
    private float oilMean; // 平均打分
    private String carnum; // 车牌号
    private String gasMemberName; // 评论人的昵称

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getHeadURL() {
        return headURL;
    }

    public void setHeadURL(String headURL) {
        this.headURL = headURL;
    }

    public int getOilQuality() {
        return oilQuality;
    }

    public void setOilQuality(int oilQuality) {
        this.oilQuality = oilQuality;
    }

    public int getOilPromotion() {
        return oilPromotion;
    }

    public void setOilPromotion(int oilPromotion) {
        this.oilPromotion = oilPromotion;
    }

    public int getOilStation() {
        return oilStation;
    }

    public void setOilStation(int oilStation) {
        this.oilStation = oilStation;
    }

    public int getOilService() {
        return oilService;
    }

    public void setOilService(int oilService) {
        this.oilService = oilService;
    }

    public String getOfficialReplyContent() {
        return officialReplyContent;
    }

    public void setOfficialReplyContent(String officialReplyContent) {
        this.officialReplyContent = officialReplyContent;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public float getOilMean() {
        return oilMean;
    }

    public void setOilMean(float oilMean) {
        this.oilMean = oilMean;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getGasMemberName() {
        return gasMemberName;
    }

    public void setGasMemberName(String gasMemberName) {
        this.gasMemberName = gasMemberName;
    }
}
