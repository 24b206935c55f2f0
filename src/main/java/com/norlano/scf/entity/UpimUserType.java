/*
 * One selectable user group for pushed messages: an int key, a display name and an int selection
 * flag. As with FilterTag's select field, code should write 1 or 0 to the flag.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 推送消息的用户类型
 */
public class UpimUserType implements Serializable {
    private int key;      // 类型id
    private String value; // 类型名称
    private int select;   // 是否选中，1 是 0 否

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
