/*
 * Gives each region an id and a name for the pickerview. getPickerViewText returns the name, so
 * two regions with the same name look alike in the wheel.
 */
package com.example.paidandemo.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A province, city or area of the area picker.
 */
public class RegionBean implements IPickerViewData {
    private String id;
    private String name;

    public RegionBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
