/*
 * Holds one page of products plus a single banner. Index, size and a has-next flag describe the
 * page, hot holds the ShoppingActiveVO items, and three strings describe the banner. Fields are
 * only stored and returned; the int fields start at 0 and the flag at false until set.
 */
package com.quavelor.vip.commont.beans.shopping.type;

import java.util.List;

public class ShoppingHotActiveVO {
    private int index;
    private int size;
    private boolean hasNextPage;
    private List<ShoppingActiveVO> hot;
    private String bannerPicUrl;
    private String bannerType;
    private String bannerUrl;


    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerPicUrl(String bannerPicUrl) {
        this.bannerPicUrl = bannerPicUrl;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getIndex() {
        return index;
    }

    public int getSize() {
        return size;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    /**
     * The list is read through getHot but written through setList, so code that fills it must call
     * setList. The stored reference is the caller's own list.
     */
    public List<ShoppingActiveVO> getHot() {
        return hot;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setList(List<ShoppingActiveVO> hot) {
        this.hot = hot;
    }


    /**
     * Unset string and list fields print as null, and unset ints print as 0.
     */
    @Override
    public String toString() {
        return "ShoppingListActiveVO{" +
                "bannerPicUrl='" + bannerPicUrl + '\'' +
                ", bannerType='" + bannerType + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", index=" + index +
                ", size=" + size +
                ", hasNextPage=" + hasNextPage +
                ", hot=" + hot +
                '}';
    }
}
