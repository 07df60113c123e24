/*
 * Loads the three-level region data from the app's assets into lists the caller owns and builds a
 * linked wheel picker over them. CityData must be called before showDialog, because only CityData
 * creates pvOptions. The lists are filled in place, so the caller can map picker positions back to
 * entries in those same lists.
 */
package com.example.paidandemo.utils;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.paidandemo.bean.AreaBean;
import com.example.paidandemo.bean.CityBean;
import com.example.paidandemo.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The province / city / area picker, filled from assets/city.json into the three lists given.
 */
public class CitySelectUtils {
    private final Context context;
    /**
     * The lists are index-aligned: cities.get(i) holds the cities of provinces.get(i), and
     * areas.get(i).get(j) holds the areas of city j in that province.
     */
    private final ArrayList<ProvinceBean> provinces;
    private final ArrayList<ArrayList<CityBean>> cities;
    private final ArrayList<ArrayList<ArrayList<AreaBean>>> areas;
    /**
     * Null until CityData runs.
     */
    public OptionsPickerView pvOptions;

    public CitySelectUtils(Context context, ArrayList<ProvinceBean> provinces, ArrayList<ArrayList<CityBean>> cities,
                           ArrayList<ArrayList<ArrayList<AreaBean>>> areas) {
        this.context = context;
        this.provinces = provinces;
        this.cities = cities;
        this.areas = areas;
    }

    /** Fills the three lists from the data file and sets the picker up on them. */
    public void CityData() {
        try (InputStream in = context.getAssets().open("city.json")) {
            // The buffer is sized from the asset's reported length, and the file is read into it
            // before parsing.
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            // The expected shape is an array of provinces, each with id, name and a cities array;
            // each city has id, name and an areas array of id and name entries.
            JSONArray provinceArray = new JSONArray(new String(bytes, StandardCharsets.UTF_8));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject province = provinceArray.getJSONObject(i);
                provinces.add(new ProvinceBean(province.getString("id"), province.getString("name")));
                ArrayList<CityBean> cityList = new ArrayList<>();
                ArrayList<ArrayList<AreaBean>> areaLists = new ArrayList<>();
                JSONArray cityArray = province.getJSONArray("cities");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    cityList.add(new CityBean(city.getString("id"), city.getString("name")));
                    ArrayList<AreaBean> areaList = new ArrayList<>();
                    JSONArray areaArray = city.getJSONArray("areas");
                    for (int k = 0; k < areaArray.length(); k++) {
                        JSONObject area = areaArray.getJSONObject(k);
                        areaList.add(new AreaBean(area.getString("id"), area.getString("name")));
                    }
                    // Every city gets an area list, even an empty one, so the index alignment
                    // between cities and areas holds.
                    areaLists.add(areaList);
                }
                cities.add(cityList);
                areas.add(areaLists);
            }
        } catch (IOException | JSONException e) {
            // A missing file or key, for example a city without "areas", stops loading with an
            // unchecked exception. Entries added before that point stay in the lists, and
            // pvOptions stays null.
            throw new IllegalStateException("city.json", e);
        }
        pvOptions = new OptionsPickerView(context);
        // Passing true links the wheels, so the city and area wheels follow the selected province.
        pvOptions.setPicker(provinces, cities, areas, true);
        pvOptions.setTitle("选择城市");
        // Wheels stop at their ends instead of wrapping around.
        pvOptions.setCyclic(false);
    }

    public void showDialog() {
        pvOptions.show();
    }
}
