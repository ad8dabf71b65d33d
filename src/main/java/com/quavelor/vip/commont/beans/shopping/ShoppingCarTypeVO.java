/*
 * Labelled group of cart items, as used by ShoppingCarAllVO for its disabled, normal and pre-sale
 * groups. The field name lable is used as it stands by both accessors.
 */
package com.quavelor.vip.commont.beans.shopping;

import java.util.List;

public class ShoppingCarTypeVO {



    private String lable;
    private List<ShoppingCarVO> list;

    public String getLable() {
        return lable;
    }

    public List<ShoppingCarVO> getList() {
        return list;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setList(List<ShoppingCarVO> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // The list part comes from List.toString, which calls each ShoppingCarVO's toString. A
        // null list prints as list=null.
        return "ShoppingCarTypeVO{" +
                "lable='" + lable + '\'' +
                ", list=" + list +
                '}';
    }
}
