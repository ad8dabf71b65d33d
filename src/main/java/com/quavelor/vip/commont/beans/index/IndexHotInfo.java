/*
 * Holds one page of hot products for the index page: a title, an English title, the
 * IndexHotProductBean list for that page, and a hasNextPage flag for paging. An instance whose
 * flag was never set reports false.
 */
package com.quavelor.vip.commont.beans.index;

import java.util.List;

public class IndexHotInfo {
    private String title;
    private String enTitle;
    private boolean hasNextPage;
    /**
     * The setter stores the given list reference without copying it, and the field is null until
     * set.
     */
    private List<IndexHotProductBean> list;

    public String getEnTitle() {
        return enTitle;
    }

    public List<IndexHotProductBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setList(List<IndexHotProductBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "IndexHotInfo{" +
                "title='" + title + '\'' +
                ", enTitle='" + enTitle + '\'' +
                ", hasNextPage=" + hasNextPage +
                ", list=" + list +
                '}';
    }
}
