package com.example.paidandemo.bean;

/**
 * The area level of the picker's region tree; it adds no fields.
 */
public class AreaBean extends RegionBean {
    public AreaBean(String id, String name) {
        super(id, name);
    }
}
