/*
 * Wraps one page of results that holds both an UpimActivity list and an UpimStation list, plus a
 * total page count. The count is stored as given and not derived from either list, and each list
 * is null until set.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class UpimActivityPage implements Serializable {
    private int totalPages; // 总页数
    private List<UpimActivity> activityList;//活动车站时间
    private List<UpimStation> stationList;//数据列表

    public List<UpimActivity> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<UpimActivity> activityList) {
        this.activityList = activityList;
    }

    public List<UpimStation> getStationList() {
        return stationList;
    }

    public void setStationList(List<UpimStation> stationList) {
        this.stationList = stationList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
