/*
 * Holds an int oilCategory, a String name and a double remainQuantity behind direct accessors.
 * Nothing links the category code to the name.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class LeftOil implements Serializable {
    private int oilCategory;
    private String name;
    /**
     * A double, so fractional quantities are kept. No bound is enforced, so zero or negative
     * values are stored as given.
     */
    private double remainQuantity;

    public int getOilCategory() {
        return oilCategory;
    }

    public void setOilCategory(int oilCategory) {
        this.oilCategory = oilCategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRemainQuantity() {
        return remainQuantity;
    }

    public void setRemainQuantity(double remainQuantity) {
        this.remainQuantity = remainQuantity;
    }
}
