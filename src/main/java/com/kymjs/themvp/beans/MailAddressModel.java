/*
 * Holds a district's id and name with setters, and acts as one entry of a picker column through
 * IPickerViewData.
 */
package com.kymjs.themvp.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One area (district) of the address tree, also the picker's item.
 */
public class MailAddressModel implements IPickerViewData {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * The picker labels the entry with the name; the id is read back with getAreaId.
     */
    @Override
    public String getPickerViewText() {
        return areaName;
    }
}
