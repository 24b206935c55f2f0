/*
 * Holds one listing's values: company name and logo strings, an id, a price, current and next
 * promotion figures, several int counters and a long deadline. Every accessor passes one field
 * straight through. No counter is derived from another, so nextDiff is not computed from
 * currentPurchase and nextMax, and currentPromotion is not chosen from the counts. Whatever fills
 * the object must keep these values consistent, because the class never checks them.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class GroupBuy implements Serializable {
    /**
     * companyLogo is a plain String whose format is never checked.
     */
    private String companyLogo;
    private String companyName;
    private String name;
    private String id;
    /**
     * currentPromotion and nextPromotion are doubles. The counters beside them (signNumber,
     * currentPurchase, nextDiff, nextMax) are ints and so hold only whole numbers.
     */
    private double currentPromotion;
    private double nextPromotion;
    private int signNumber;
    private int currentPurchase;
    /**
     * Stored and returned unchanged, with no unit conversion or comparison against any clock.
     */
    private long deadline;
    private double price;
    private int nextDiff;
    private int oilCategory;
    private String oilName;
    private int nextMax;

    public int getNextDiff() {
        return nextDiff;
    }

    public void setNextDiff(int nextDiff) {
        this.nextDiff = nextDiff;
    }

    public int getOilCategory() {
        return oilCategory;
    }

    public void setOilCategory(int oilCategory) {
        this.oilCategory = oilCategory;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getNextPromotion() {
        return nextPromotion;
    }

    public void setNextPromotion(double nextPromotion) {
        this.nextPromotion = nextPromotion;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public int getCurrentPurchase() {
        return currentPurchase;
    }

    public void setCurrentPurchase(int currentPurchase) {
        this.currentPurchase = currentPurchase;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(int signNumber) {
        this.signNumber = signNumber;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public double getCurrentPromotion() {
        return currentPromotion;
    }

    public void setCurrentPromotion(double currentPromotion) {
        this.currentPromotion = currentPromotion;
    }

    public int getNextMax() {
        return nextMax;
    }

    public void setNextMax(int nextMax) {
        this.nextMax = nextMax;
    }
}
