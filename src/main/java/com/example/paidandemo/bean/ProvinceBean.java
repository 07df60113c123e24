package com.example.paidandemo.bean;

/**
 * The province level of the picker's region tree; it adds no fields.
 */
public class ProvinceBean extends RegionBean {
    public ProvinceBean(String id, String name) {
        super(id, name);
    }
}
