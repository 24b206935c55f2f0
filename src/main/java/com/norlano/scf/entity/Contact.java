/*
 * Holds one contact's name and phone as strings with plain accessors. ContactAdapter shows both
 * fields in one row.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 直购油品的客户经理联系方式
 */
public class Contact implements Serializable {
    private String name;  // 联系人
    private String phone; // 联系电话

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
