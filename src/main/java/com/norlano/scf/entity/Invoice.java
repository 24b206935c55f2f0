/*
 * A two-field holder for one invoice record, an id and a title, both null until their setters run.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 发票信息
 */
public class Invoice implements Serializable {
    private String id;   // 发票id
    private String name; // 发票抬头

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
