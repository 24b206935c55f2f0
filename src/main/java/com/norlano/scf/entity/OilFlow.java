/*
 * Wraps one page of OilFlowItem entries with the total page count. totalPage is stored as given,
 * not derived from the list size.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 流水订单实体类
 */

public class OilFlow implements Serializable {
    private List<OilFlowItem> pm;
    private int totalPage;// 总页数

    public List<OilFlowItem> getPm() {
        return pm;
    }

    public void setPm(List<OilFlowItem> pm) {
        this.pm = pm;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
