/*
 * Pairs a list of GroupBuyUser entries with an int totalPages. The list is stored and returned by
 * reference, and totalPages is never checked against the list's size.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class GroupBuyUserPage implements Serializable {
    private List<GroupBuyUser> userVoucherList;
    private int totalPages;

    public List<GroupBuyUser> getUserVoucherList() {
        return userVoucherList;
    }

    public void setUserVoucherList(List<GroupBuyUser> userVoucherList) {
        this.userVoucherList = userVoucherList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
