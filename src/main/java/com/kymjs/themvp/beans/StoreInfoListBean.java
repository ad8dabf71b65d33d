package com.kymjs.themvp.beans;

/**
 * One store of the store finder; lat/lng as text, dist the distance text.
 */
public class StoreInfoListBean {
    private String storeName;
    private String address;
    private String region;
    private String dist;
    private String lat;
    private String lng;

    public String getStoreName() {
        return storeName;
    }

    public String getAddress() {
        return address;
    }

    public String getRegion() {
        return region;
    }

    public String getDist() {
        return dist;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
