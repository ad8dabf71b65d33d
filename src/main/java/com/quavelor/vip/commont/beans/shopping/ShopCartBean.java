/*
 * Wraps the cart row type as a static nested class, so a row can be created without an outer
 * ShopCartBean. Cart screens fill each row through its setters and then flip its selection flags
 * and group position as the user interacts. The outer class holds no state of its own.
 */
package com.quavelor.vip.commont.beans.shopping;

/**
 * Holder of the cart row type that the cart screens build from the server's cart groups.
 */
public class ShopCartBean {

    /**
     * One row of the cart list. shopId tells the group: "1" normal, "2" pre-sale, "3" invalid.
     * isFirst is 1 for the first row of a group and 2 for the others.
     */
    public static class CartlistBean {
        private String id;
        private String cartId;
        private String productId;
        private String skuId;
        /**
         * Price and count are text; totals over selected rows need a parse at the caller, for
         * example "12.50" times "2".
         */
        private String price;
        private String count;
        private String color;
        private String defaultPic;
        private String productName;
        private String shopName;
        /**
         * Grouping is by string equality on "1", "2" or "3"; any other value fits none of the
         * documented groups.
         */
        private String shopId;
        private String startTimeText;
        /**
         * Both selection flags start false, so a new row is unselected until setSelect or
         * setShopSelect is called.
         */
        private boolean isSelect;
        private boolean isShopSelect;
        /**
         * Starts at 0, which is neither 1 (first of group) nor 2 (other rows), so a row whose
         * builder never calls setIsFirst matches neither case.
         */
        private int isFirst;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getDefaultPic() {
            return defaultPic;
        }

        public void setDefaultPic(String defaultPic) {
            this.defaultPic = defaultPic;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getStartTimeText() {
            return startTimeText;
        }

        public void setStartTimeText(String startTimeText) {
            this.startTimeText = startTimeText;
        }

        /**
         * The getter is getIsSelect and the setter setSelect; callers must use this exact pair, as
         * isSelect has no plain isX or setIsSelect form.
         */
        public boolean getIsSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean getIsShopSelect() {
            return isShopSelect;
        }

        /**
         * Tracks the group-level tick separately from the row's own isSelect, so the two can
         * differ until the screen syncs them.
         */
        public void setShopSelect(boolean shopSelect) {
            isShopSelect = shopSelect;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }
    }
}
