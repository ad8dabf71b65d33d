/*
 * Single-field wrapper around a list of ShoppingCarActiveVO entries, used as the value of each
 * offer group in ShoppingCarAllVO. The list is null until setList is called.
 */
package com.quavelor.vip.commont.beans.shopping;

import java.util.List;

public class ShoppingCarListActiveVO {

    private List<ShoppingCarActiveVO> list;

    public List<ShoppingCarActiveVO> getList() {
        return list;
    }

    public void setList(List<ShoppingCarActiveVO> list) {
        this.list = list;
    }
}
