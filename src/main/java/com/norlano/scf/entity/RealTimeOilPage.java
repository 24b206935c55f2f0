/*
 * Wraps one page of RealTimeOil prices with the total page count. The count is stored as given
 * rather than derived from the list's size, and the list is null until set.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 实时油价的数据列表
 */

public class RealTimeOilPage implements Serializable {
    private int totalPages;// 总页数
    private List<RealTimeOil> priceList;// 油价列表信息

    public List<RealTimeOil> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<RealTimeOil> priceList) {
        this.priceList = priceList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
