package com.example.paidandemo.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One entry of the area picker's city column.
 */
public class CityBean implements IPickerViewData {
    private String id;
    private String name;

    public CityBean(String id, String name) {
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
