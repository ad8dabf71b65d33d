/*
 * Groups gift data: a string flag saying whether a present exists, a banner picture URL and the
 * list of GiveGiftGoodsVO items, all stored and returned unchanged by plain getters and setters.
 */
package com.kymjs.themvp.beans.gift;

import java.util.List;

public class GiveGiftVO {

    private String isHavaPresent;//状态 0 无 1 有
    private String picUrl;//赠品banner图片
    private List<GiveGiftGoodsVO> list;

    public String getIsHavaPresent() {
        return isHavaPresent;
    }

    public List<GiveGiftGoodsVO> getList() {
        return list;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setIsHavaPresent(String isHavaPresent) {
        this.isHavaPresent = isHavaPresent;
    }

    public void setList(List<GiveGiftGoodsVO> list) {
        this.list = list;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Prints the list through the list's own toString, so each GiveGiftGoodsVO item appears in its
     * own format, and an unset list prints as list=null.
     */
    @Override
    public String toString() {
        return "GiveGiftVO{" +
                "isHavaPresent='" + isHavaPresent + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", list=" + list +
                '}';
    }
}
