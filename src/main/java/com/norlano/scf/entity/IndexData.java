/*
 * Bundles four lists (HomeSlide, OilType, DirectBuy and GroupBuy entries) with two ints, groupMore
 * and directMore, a long systemTime and a double serviceMoney. Each accessor stores or returns one
 * field. The lists are held by reference and start as null, so a caller reading an unset list gets
 * null, not an empty list.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class IndexData implements Serializable {
    /**
     * groupMore and directMore are not computed from the sizes of groupPurchase and
     * directPurchase; each holds only what was set.
     */
    private int groupMore;
    private long systemTime;
    /**
     * Serializing an instance also writes every non-null element of these lists, so those element
     * types must be Serializable.
     */
    private List<HomeSlide> slideList;
    private List<OilType> oilCategoryList;
    private int directMore;
    private List<DirectBuy> directPurchase;
    private List<GroupBuy> groupPurchase;
    private double serviceMoney;


    public List<OilType> getOilCategoryList() {
        return oilCategoryList;
    }

    public void setOilCategoryList(List<OilType> oilCategoryList) {
        this.oilCategoryList = oilCategoryList;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public int getGroupMore() {
        return groupMore;
    }

    public void setGroupMore(int groupMore) {
        this.groupMore = groupMore;
    }

    public int getDirectMore() {
        return directMore;
    }

    public void setDirectMore(int directMore) {
        this.directMore = directMore;
    }

    public List<HomeSlide> getSlideList() {
        return slideList;
    }

    public void setSlideList(List<HomeSlide> slideList) {
        this.slideList = slideList;
    }

    public List<DirectBuy> getDirectPurchase() {
        return directPurchase;
    }

    public void setDirectPurchase(List<DirectBuy> directPurchase) {
        this.directPurchase = directPurchase;
    }

    public List<GroupBuy> getGroupPurchase() {
        return groupPurchase;
    }

    public void setGroupPurchase(List<GroupBuy> groupPurchase) {
        this.groupPurchase = groupPurchase;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}
