/*
 * Holds one product's fields for display and passes between screens as a Serializable extra, which
 * is how SureOrderActivity reads it.
 */
package com.example.paidandemo.bean;

import java.io.Serializable;

/**
 * An insurance product.
 */
public class FalvDetailsBean implements Serializable {
    private int id;
    private String name;
    private String mintitle;
    private String intro;
    /** Yearly price per person. */
    private Integer oneyear;
    private String mobile;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMintitle() {
        return mintitle;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Boxed, so a missing price stays null instead of 0, and unboxing it then throws.
     */
    public Integer getOneyear() {
        return oneyear;
    }

    public String getMobile() {
        return mobile;
    }
}
