/*
 * One page of promotional content: page index, page size and a next-page flag, plus banner, hot,
 * recommend and goodPeputation lists. The int fields default to 0 and the flag to false until set.
 * getList/setList and getHot/setHot all read and write the single hot field, so either pair can be
 * used and the last setter called wins.
 */
package com.quavelor.vip.commont.beans.shopping.type;

import java.util.List;

public class ShoppingHotActiveTwoVO {
    /**
     * Set only through setIndex and setSize. This class does not check them or derive hasNextPage
     * from them.
     */
    private int index;
    private int size;
    private boolean hasNextPage;
    private List<BannerListUrlVO> bannerList;
    private List<ShoppingActiveVO> hot;
    private List<ShoppingActiveVO> recommend;
    private List<ShoppingActiveVO> goodPeputation;

    public List<BannerListUrlVO> getBannerList() {
        return bannerList;
    }

    public List<ShoppingActiveVO> getGoodPeputation() {
        return goodPeputation;
    }

    public List<ShoppingActiveVO> getHot() {
        return hot;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the hot field, so getList() and getHot() always return the same reference.
     */
    public List<ShoppingActiveVO> getList() {
        return hot;
    }

    public List<ShoppingActiveVO> getRecommend() {
        return recommend;
    }

    public int getSize() {
        return size;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setBannerList(List<BannerListUrlVO> bannerList) {
        this.bannerList = bannerList;
    }

    public void setGoodPeputation(List<ShoppingActiveVO> goodPeputation) {
        this.goodPeputation = goodPeputation;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHot(List<ShoppingActiveVO> hot) {
        this.hot = hot;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Writes hot. After setHot(a) then setList(b), both getters return b.
     */
    public void setList(List<ShoppingActiveVO> hot) {
        this.hot = hot;
    }

    public void setRecommend(List<ShoppingActiveVO> recommend) {
        this.recommend = recommend;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Every field is printed, but hot appears once, under the name hot, whichever setter
        // filled it.
        return "ShoppingHotActiveTwoVO{" +
                "index=" + index +
                ", size=" + size +
                ", hasNextPage=" + hasNextPage +
                ", bannerList=" + bannerList +
                ", hot=" + hot +
                ", recommend=" + recommend +
                ", goodPeputation=" + goodPeputation +
                '}';
    }
}
