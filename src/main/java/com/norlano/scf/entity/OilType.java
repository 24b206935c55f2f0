/*
 * A two-field holder for one oil category, its id and name. It is Serializable, so a whole list of
 * them can be stored and read back.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 油品种类（首页的油品分类，存于 Hawk 的 "OilTypeList"）
 */
public class OilType implements Serializable {
    private String id;   // 油品id
    private String name; // 油品名称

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
