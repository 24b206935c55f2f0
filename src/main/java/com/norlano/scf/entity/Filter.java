/*
 * Describes one filter group: a parameter key, a display title and its selectable tags. The tags
 * are FilterTag objects whose own select flag records the choice, so the chosen values sit inside
 * this object's list.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选条件（一组标签）
 */
public class Filter implements Serializable {
    private String key;            // 提交时的参数名
    private String title;          // 标题
    private List<FilterTag> value; // 可选的标签

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FilterTag> getValue() {
        return value;
    }

    public void setValue(List<FilterTag> value) {
        this.value = value;
    }
}
