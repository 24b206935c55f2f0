/*
 * One selectable tag inside a Filter. select is an int rather than a boolean, so code toggling it
 * must write 1 or 0, and no other value is given a meaning here.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 筛选条件中的一个标签
 */
public class FilterTag implements Serializable {
    private String id;   // 标签id
    private String name; // 标签名称
    private int select;  // 是否选中，1 是 0 否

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

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
