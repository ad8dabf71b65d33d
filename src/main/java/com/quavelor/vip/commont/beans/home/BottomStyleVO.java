/*
 * Holds styling for a bottom bar with four entries named brand, cart, my and selection, plus three
 * shared *Color strings. Each entry has three parallel strings: the plain value, a *Selected value
 * and a *Title, so an entry is complete only when all three are set. Nothing links or validates
 * them, and every field is an independent String that starts null and is stored as passed.
 * HomeAppStyleVO and HomeBaseVO each keep these in a List.
 */
package com.quavelor.vip.commont.beans.home;

public class BottomStyleVO {
    private String brand;
    private String brandSelected;
    private String brandTitle;
    private String cart;
    private String cartSelected;
    private String cartTitle;
    private String my;
    private String mySelected;
    private String myTitle;
    private String selection;
    private String selectionSelected;
    private String selectionTitle;
    /**
     * The three *Color fields belong to the whole object rather than to any one entry, so each
     * value applies to all four entries.
     */
    private String iconBackColor;
    private String iconNameColor;
    /**
     * Spelled iconselectColor with a lower-case s, so the accessors are
     * getIconselectColor/setIconselectColor. Any mapping by name must use that exact spelling.
     */
    private String iconselectColor;

    public String getIconBackColor() {
        return iconBackColor;
    }

    public void setIconBackColor(String iconBackColor) {
        this.iconBackColor = iconBackColor;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandSelected() {
        return brandSelected;
    }

    public void setBrandSelected(String brandSelected) {
        this.brandSelected = brandSelected;
    }

    public String getBrandTitle() {
        return brandTitle;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public String getCart() {
        return cart;
    }

    public void setCart(String cart) {
        this.cart = cart;
    }

    public String getCartSelected() {
        return cartSelected;
    }

    public void setCartSelected(String cartSelected) {
        this.cartSelected = cartSelected;
    }

    public String getCartTitle() {
        return cartTitle;
    }

    public void setCartTitle(String cartTitle) {
        this.cartTitle = cartTitle;
    }

    public String getMy() {
        return my;
    }

    public void setMy(String my) {
        this.my = my;
    }

    public String getMySelected() {
        return mySelected;
    }

    public void setMySelected(String mySelected) {
        this.mySelected = mySelected;
    }

    public String getMyTitle() {
        return myTitle;
    }

    public void setMyTitle(String myTitle) {
        this.myTitle = myTitle;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public String getSelectionSelected() {
        return selectionSelected;
    }

    public void setSelectionSelected(String selectionSelected) {
        this.selectionSelected = selectionSelected;
    }

    public String getSelectionTitle() {
        return selectionTitle;
    }

    public void setSelectionTitle(String selectionTitle) {
        this.selectionTitle = selectionTitle;
    }

    public String getIconNameColor() {
        return iconNameColor;
    }

    public void setIconNameColor(String iconNameColor) {
        this.iconNameColor = iconNameColor;
    }

    public String getIconselectColor() {
        return iconselectColor;
    }

    public void setIconselectColor(String iconselectColor) {
        this.iconselectColor = iconselectColor;
    }

    @Override
    public String toString() {
        // Lists fourteen fields but leaves out iconBackColor, so that field never appears in log
        // output even when set. Unset fields print as 'null' inside the quotes.
        return "BottomStyleVO{" +
                "brand='" + brand + '\'' +
                ", brandSelected='" + brandSelected + '\'' +
                ", brandTitle='" + brandTitle + '\'' +
                ", cart='" + cart + '\'' +
                ", cartSelected='" + cartSelected + '\'' +
                ", cartTitle='" + cartTitle + '\'' +
                ", my='" + my + '\'' +
                ", mySelected='" + mySelected + '\'' +
                ", myTitle='" + myTitle + '\'' +
                ", selection='" + selection + '\'' +
                ", selectionSelected='" + selectionSelected + '\'' +
                ", selectionTitle='" + selectionTitle + '\'' +
                ", iconNameColor='" + iconNameColor + '\'' +
                ", iconselectColor='" + iconselectColor + '\'' +
                '}';
    }
}
