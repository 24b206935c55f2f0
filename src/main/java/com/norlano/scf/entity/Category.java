/*
 * Holds a news category's id and name, both as strings. Because the id is a string, the local ids
 * are the texts "99" and "100", not numbers.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 资讯分类（存于 Hawk 的 "NewsCategory"）
 */
public class Category implements Serializable {
    private String id;   // 分类id，本地加的"热点新闻"为 99，"我的收藏"为 100
    private String name; // 分类名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
