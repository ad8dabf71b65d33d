/*
 * An area entry for a picker, holding an id, a name and a nested list of MailAddressModel regions.
 * The picker shows it by its area name.
 */
package com.kymjs.themvp.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 地址数据模型
 */
public class CityAddressModel implements IPickerViewData {

    private String areaId;
    private String areaName;

    private List<MailAddressModel> region;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String getPickerViewText() {
        // Returns null when areaName is unset.
        return areaName;
    }

    public List<MailAddressModel> getRegion() {
        return region;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setRegion(List<MailAddressModel> region) {
        this.region = region;
    }

    @Override
    public String toString() {
        // Includes region, whose list toString prints each nested entry, or null if the list was
        // never set.
        return "CityAddressModel{" +
                "areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", region=" + region +
                '}';
    }

}
