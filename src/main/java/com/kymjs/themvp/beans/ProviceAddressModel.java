/*
 * Top level of the address picker's tree: the column shows areaName, and the next column comes
 * from city.
 */
package com.kymjs.themvp.beans;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

/**
 * A province of the address tree, with its cities (getAreaInfo).
 */
public class ProviceAddressModel implements IPickerViewData {
    private String areaId;
    private String areaName;
    private List<CityAddressModel> city;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * Returns the list itself, not a copy, and null if none was set.
     */
    public List<CityAddressModel> getCity() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return areaName;
    }
}
