/*
 * Wraps a list of StoreInfoListBean entries; the package-private list is null until set.
 */
package com.kymjs.themvp.beans;

import java.util.List;

//商店信息

public class StoreInfoBean {
    List<StoreInfoListBean> list;

    public List<StoreInfoListBean> getList() {
        return list;
    }

    public void setList(List<StoreInfoListBean> list) {
        this.list = list;
    }
}
