/*
 * Holder for one brand block: brand id and picture URL, a hasMore flag, brand product banners, a
 * jump id and type, a title and a list of ShoppingTimeList entries. All fields are plain values
 * set through setters with no checks. hasMore defaults to false and the others to null.
 */
package com.quavelor.vip.commont.beans.shopping.type;

import java.util.List;

public class ShoppingTimeVO {



        private String brandId;
        private String brandPicUrl;
        private boolean hasMore;
        private List<ShoppingTimeBannerVO> brandOfProduct;
        /**
         * jumpId and jumpType are kept as separate strings, and this class does not check that
         * they are set together.
         */
        private String jumpId;
        private String jumpType;
        private String title;
        /**
         * Exposed through getList/setList, unlike the other list field brandOfProduct, which has
         * its own named accessors.
         */
        private List<ShoppingTimeList> list;

    public String getBrandId() {
        return brandId;
    }

    public List<ShoppingTimeBannerVO> getBrandOfProduct() {
        return brandOfProduct;
    }

    public String getBrandPicUrl() {
        return brandPicUrl;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public List<ShoppingTimeList> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandOfProduct(List<ShoppingTimeBannerVO> brandOfProduct) {
        this.brandOfProduct = brandOfProduct;
    }

    public void setBrandPicUrl(String brandPicUrl) {
        this.brandPicUrl = brandPicUrl;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setList(List<ShoppingTimeList> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // jumpId, jumpType and title are left out, so two instances that differ only in those
        // fields print the same text.
        return "ShoppingTimeVO{" +
                "brandId='" + brandId + '\'' +
                ", brandPicUrl='" + brandPicUrl + '\'' +
                ", hasMore=" + hasMore +
                ", brandOfProduct=" + brandOfProduct +
                ", list=" + list +
                '}';
    }
}
