/*
 * Stores a city's id and name as strings. The special ids are therefore the texts "-1" and "0" and
 * are matched as text, not as numbers.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 城市（当前城市存于 Hawk 的 "City"）
 */
public class City implements Serializable {
    private String id;   // 城市id，"-1" 未知城市，"0" 未开通购油服务
    private String name; // 城市名称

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
