package com.example.paidandemo.bean;

/**
 * The city level of the picker's region tree; it adds no fields.
 */
public class CityBean extends RegionBean {
    public CityBean(String id, String name) {
        super(id, name);
    }
}
