/*
 * Holds one page of products with a list of banners. Index, size and a has-next flag describe the
 * paging, list holds ShoppingActiveVO items, and bannerList holds BannerListUrlVO entries.
 * Accessors only store and return the values, and lists are kept by reference without copying.
 */
package com.quavelor.vip.commont.beans.shopping.type;

import java.util.List;

public class ShoppingListActiveTwoVO {
    private int index;
    private int size;
    private boolean hasNextPage;
    private List<ShoppingActiveVO> list;
    /**
     * Banners here are a list, whereas ShoppingListActiveVO keeps a single banner in separate
     * string fields.
     */
    private List<BannerListUrlVO> bannerList;

    public List<BannerListUrlVO> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListUrlVO> bannerList) {
        this.bannerList = bannerList;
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

    public List<ShoppingActiveVO> getList() {
        return list;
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

    public void setList(List<ShoppingActiveVO> list) {
        this.list = list;
    }



    /**
     * Each list prints through its own toString, so the nested items appear inline.
     */
    @Override
    public String toString() {
        return "ShoppingListActiveTwoVO{" +
                "index=" + index +
                ", size=" + size +
                ", hasNextPage=" + hasNextPage +
                ", bannerList=" + bannerList +
                ", list=" + list +
                '}';
    }
}
