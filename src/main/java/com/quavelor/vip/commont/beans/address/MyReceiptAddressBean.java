/*
 * Holds one delivery address as plain strings plus a list of tag strings. Setters fill it and
 * getters read it back, with no checks or conversions. Implementing Serializable lets an instance
 * go through Java serialization, provided the list stored in targs is itself serializable.
 * toString prints every field for logging.
 */
package com.quavelor.vip.commont.beans.address;

import java.io.Serializable;
import java.util.List;

/**
 * All fields start as null and nothing here validates the phone number or the default flag, so
 * callers must handle null for any field an incomplete record leaves out.
 */
public class MyReceiptAddressBean implements Serializable {
    private String addressId;
    private String city;
    /**
     * Kept as a String, so test it with "1".equals(getDefaultAddress()) rather than parsing it;
     * that form also reads a null value as not default instead of throwing.
     */
    private String defaultAddress;// 0:不是默认的 1:默认的
    private String province;
    private String receiveName;
    private String receivePhone;
    private String region;
    private String street;

    /**
     * The setter stores the caller's list reference, not a copy, so later changes to that list
     * show through getTargs and toString.
     */
    private List<String> targs;

    public String getAddressId() {
        return addressId;
    }

    public String getCity() {
        return city;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getRegion() {
        return region;
    }

    public String getStreet() {
        return street;
    }

    public List<String> getTargs() {
        return targs;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTargs(List<String> targs) {
        this.targs = targs;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so an unset field prints as
        // 'null' inside the quotes.
        return "MyReceiptAddressBean{" +
                "addressId='" + addressId + '\'' +
                ", receiveName='" + receiveName + '\'' +
                ", receivePhone='" + receivePhone + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", region='" + region + '\'' +
                ", street='" + street + '\'' +
                ", targs=" + targs +
                ", defaultAddress='" + defaultAddress + '\'' +
                '}';
    }
}
