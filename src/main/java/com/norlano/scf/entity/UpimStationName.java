/*
 * Wraps a single station name string, so a list of stations can be held as objects.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 优惠券、团购券适用的油站
 */
public class UpimStationName implements Serializable {
    private String name; // 油站名称

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
