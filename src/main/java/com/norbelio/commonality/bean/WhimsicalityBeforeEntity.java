/*
 * Mutable holder for a brand name, a general price and unit, a reduced price and unit, and an
 * Integer named resource, each with a getter and setter.
 */
package com.norbelio.commonality.bean;

public class WhimsicalityBeforeEntity {
    private String brandName;
    private String generalPrice;
    private String generalUnit;
    private String reducedPrice;
    private String reducedUnit;
    /**
     * Boxed Integer, so it can be null; unboxing a null getResource() result into an int throws
     * NullPointerException.
     */
    private Integer resource;

    /**
     * Takes resource first, unlike the field order, then five strings in the order name, general
     * price, general unit, reduced price, reduced unit; swapping two adjacent strings still
     * compiles.
     */
    public WhimsicalityBeforeEntity(Integer resource, String brandName, String generalPrice, String generalUnit, String reducedPrice, String reducedUnit) {
        this.resource = resource;
        this.brandName = brandName;
        this.generalPrice = generalPrice;
        this.generalUnit = generalUnit;
        this.reducedPrice = reducedPrice;
        this.reducedUnit = reducedUnit;
    }

    public String getReducedUnit() {
        return reducedUnit;
    }

    public void setReducedUnit(String reducedUnit) {
        this.reducedUnit = reducedUnit;
    }

    public String getGeneralUnit() {
        return generalUnit;
    }

    public void setGeneralUnit(String generalUnit) {
        this.generalUnit = generalUnit;
    }

    public Integer getResource() {
        return resource;
    }

    public void setResource(Integer resource) {
        this.resource = resource;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getGeneralPrice() {
        return generalPrice;
    }

    public void setGeneralPrice(String generalPrice) {
        this.generalPrice = generalPrice;
    }

    public String getReducedPrice() {
        return reducedPrice;
    }

    public void setReducedPrice(String reducedPrice) {
        this.reducedPrice = reducedPrice;
    }
}
