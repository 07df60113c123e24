/*
 * Holds a version number as a string, with no parsing or comparison.
 */
package com.example.paidandemo.bean;

public class VersionBean {
    private String num;

    public String getNum() {
        return num;
    }
}
