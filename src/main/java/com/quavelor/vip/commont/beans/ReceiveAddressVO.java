package com.quavelor.vip.commont.beans;

/**
 * The address that a returned product is sent to (data of the after-sale return address call).
 */
public class ReceiveAddressVO {
    private String consignee;
    private String phone;
    private String province;
    private String city;
    private String regionId;
    private String street;

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getStreet() {
        return street;
    }
}
