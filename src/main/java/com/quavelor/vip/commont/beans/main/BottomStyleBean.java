/*
 * Carries display settings as text in four groups named brand, cart, my and selection. Each group
 * has a base value, a Selected value and a Title value, and three color strings complete the set.
 * Instances appear as elements of the icon lists in HomeAppStyleBean and HomeBaseBean, and every
 * accessor passes values through unchanged.
 */
package com.quavelor.vip.commont.beans.main;

public class BottomStyleBean {
    /**
     * Each group has three values: this base field, the one with the Selected suffix, and the one
     * with the Title suffix. The same pattern repeats for cart, my and selection.
     */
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
    private String iconNameColor;  //navigation字体颜色
    /**
     * Written with a lower-case s, so the accessors are getIconselectColor and setIconselectColor
     * and the bean property name is iconselectColor.
     */
    private String iconselectColor;
    private String iconBackColor;  //navigation背景颜色

    public String getBrand() {
        return brand;
    }

    public String getBrandSelected() {
        return brandSelected;
    }

    public String getBrandTitle() {
        return brandTitle;
    }

    public String getCart() {
        return cart;
    }

    public String getCartSelected() {
        return cartSelected;
    }

    public String getCartTitle() {
        return cartTitle;
    }

    /**
     * Nothing here checks the color format. Any string, including null, is stored and returned as
     * given.
     */
    public String getIconBackColor() {
        return iconBackColor;
    }

    public String getIconNameColor() {
        return iconNameColor;
    }

    public String getIconselectColor() {
        return iconselectColor;
    }

    public String getMy() {
        return my;
    }

    public String getMySelected() {
        return mySelected;
    }

    public String getMyTitle() {
        return myTitle;
    }

    public String getSelection() {
        return selection;
    }

    public String getSelectionSelected() {
        return selectionSelected;
    }

    public String getSelectionTitle() {
        return selectionTitle;
    }

    /**
     * Like every setter in this class, it replaces the old value outright without trimming or
     * validating it.
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandSelected(String brandSelected) {
        this.brandSelected = brandSelected;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public void setCart(String cart) {
        this.cart = cart;
    }

    public void setCartSelected(String cartSelected) {
        this.cartSelected = cartSelected;
    }

    public void setCartTitle(String cartTitle) {
        this.cartTitle = cartTitle;
    }

    public void setIconBackColor(String iconBackColor) {
        this.iconBackColor = iconBackColor;
    }

    public void setIconNameColor(String iconNameColor) {
        this.iconNameColor = iconNameColor;
    }

    public void setIconselectColor(String iconselectColor) {
        this.iconselectColor = iconselectColor;
    }

    public void setMy(String my) {
        this.my = my;
    }

    public void setMySelected(String mySelected) {
        this.mySelected = mySelected;
    }

    public void setMyTitle(String myTitle) {
        this.myTitle = myTitle;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public void setSelectionSelected(String selectionSelected) {
        this.selectionSelected = selectionSelected;
    }

    public void setSelectionTitle(String selectionTitle) {
        this.selectionTitle = selectionTitle;
    }

    /**
     * Prints all fifteen fields except iconBackColor. A wrong background color therefore cannot be
     * spotted from this output.
     */
    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field shows as 'null' and an empty
        // one shows as ''.
        return "BottomStyleBean{" +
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
