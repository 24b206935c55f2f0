/*
 * Both fields are Strings, so the submitted face value is kept as text and the label need not
 * parse as a number.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 团购券面额选项
 */
public class UpimVoucherMoney implements Serializable {
    private String key;   // 面额的提交值
    private String value; // 面额的显示文字

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
