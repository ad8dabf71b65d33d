/*
 * Top-level cart result. It splits items into three ShoppingCarTypeVO groups (disabled, normal,
 * pre-sale) and three offer groups (discount, gift, reduction). Each offer group is a
 * ShoppingCarListActiveVO that wraps ShoppingCarActiveVO entries, and each of those wraps
 * ShoppingCarVO items, so offer items sit three lists deep. Fields are set and read only through
 * plain accessors, with no checks. Any group left unset reads back as null.
 */
package com.quavelor.vip.commont.beans.shopping;

public class ShoppingCarAllVO {

    private ShoppingCarTypeVO disabled;//失效的商品
    private ShoppingCarTypeVO normal;//普通商品
    private ShoppingCarTypeVO preSale;//预售商品

    /**
     * These three offer fields share one type. A caller reaches an item by
     * getFullDiscount().getList(), then an entry's getList(), and each step can be null.
     */
    private ShoppingCarListActiveVO fullDiscount;//满折商品
    private ShoppingCarListActiveVO fullPresent;//满赠品商品
    private ShoppingCarListActiveVO fullReduce;//满减商品
    /**
     * Both are free-form strings. This class does not parse or check them.
     */
    private String cartId;
    private String couponActive;

    public String getCartId() {
        return cartId;
    }

    public String getCouponActive() {
        return couponActive;
    }

    public ShoppingCarTypeVO getDisabled() {
        return disabled;
    }

    public ShoppingCarListActiveVO getFullDiscount() {
        return fullDiscount;
    }

    public ShoppingCarListActiveVO getFullPresent() {
        return fullPresent;
    }

    public ShoppingCarListActiveVO getFullReduce() {
        return fullReduce;
    }

    public ShoppingCarTypeVO getNormal() {
        return normal;
    }

    public ShoppingCarTypeVO getPreSale() {
        return preSale;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCouponActive(String couponActive) {
        this.couponActive = couponActive;
    }

    public void setDisabled(ShoppingCarTypeVO disabled) {
        this.disabled = disabled;
    }

    public void setFullDiscount(ShoppingCarListActiveVO fullDiscount) {
        this.fullDiscount = fullDiscount;
    }

    public void setFullPresent(ShoppingCarListActiveVO fullPresent) {
        this.fullPresent = fullPresent;
    }

    public void setFullReduce(ShoppingCarListActiveVO fullReduce) {
        this.fullReduce = fullReduce;
    }

    public void setNormal(ShoppingCarTypeVO normal) {
        this.normal = normal;
    }

    public void setPreSale(ShoppingCarTypeVO preSale) {
        this.preSale = preSale;
    }

    @Override
    public String toString() {
        // The output covers only the three ShoppingCarTypeVO groups. cartId, couponActive and the
        // three offer groups do not appear, so a logged value will not show them.
        return "ShoppingCarAllVO{" +
                "disabled=" + disabled +
                ", normal=" + normal +
                ", preSale=" + preSale +
                '}';
    }
}
