/*
 * Holds one rate as the server's string value, unparsed.
 */
package com.example.paidandemo.bean;

/**
 * A withdrawal fee rate.
 */
public class RateBean {
    private String value;

    public String getValue() {
        return value;
    }
}
