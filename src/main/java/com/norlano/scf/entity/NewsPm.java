/*
 * Holds one page of news articles and the total page count, in the same data and totalPages shape
 * as the order page holders.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯文章的分页数据
 */
public class NewsPm implements Serializable {
    private List<News> data; // 文章列表
    private int totalPages;  // 总页数

    public List<News> getData() {
        return data;
    }

    public void setData(List<News> data) {
        this.data = data;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
