/*
 * One province with its list of City children, forming a two-level region tree. An unset children
 * list is null, not empty, so callers must check before iterating.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 省份及其下的城市（存于 Hawk 的 "AreaList"）
 */
public class Province implements Serializable {
    private String name;         // 省份名称
    private List<City> children; // 城市列表

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getChildren() {
        return children;
    }

    public void setChildren(List<City> children) {
        this.children = children;
    }
}
