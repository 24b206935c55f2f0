/*
 * Groups a list of DirectBuy entries with an int directMore and a double serviceMoney. The list is
 * kept and returned by reference, and directMore is never derived from the list's size.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class HomeData implements Serializable {
    private int directMore;
    /**
     * Null until set, and each non-null element is serialized along with this object.
     */
    private List<DirectBuy> directBuyList;
    private double serviceMoney;

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public int getDirectMore() {
        return directMore;
    }

    public void setDirectMore(int directMore) {
        this.directMore = directMore;
    }

    public List<DirectBuy> getDirectBuyList() {
        return directBuyList;
    }

    public void setDirectBuyList(List<DirectBuy> directBuyList) {
        this.directBuyList = directBuyList;
    }
}
