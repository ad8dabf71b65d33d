/*
 * Holds one sub-category entry as three plain strings: an id, a display name and a picture URL,
 * each set and read through accessors with no checks. Instances are Serializable and are kept in
 * the sub list of ShoppingLevelTypeVO.
 */
package com.quavelor.vip.commont.beans.shopping.type;

import java.io.Serializable;

public class LevelTypeSubVO implements Serializable{
    private String categoryId;
    private String categoryName;
    private String categoryPicUrl;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryPicUrl() {
        return categoryPicUrl;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryPicUrl(String categoryPicUrl) {
        this.categoryPicUrl = categoryPicUrl;
    }

    /**
     * String concatenation turns any unset field into the text null, so the output still builds
     * when values are missing.
     */
    @Override
    public String toString() {
        return "LevelTypeSubVO{" +
                "categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryPicUrl='" + categoryPicUrl + '\'' +
                '}';
    }
}
