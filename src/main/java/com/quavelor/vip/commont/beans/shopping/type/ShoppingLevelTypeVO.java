/*
 * Describes one top-level category: an id, a name and a list of LevelTypeSubVO children. Both this
 * class and its children are Serializable, so the two-level tree can be serialized as long as the
 * list object itself is serializable.
 */
package com.quavelor.vip.commont.beans.shopping.type;

import java.io.Serializable;
import java.util.List;

public class ShoppingLevelTypeVO implements Serializable{
    private String categoryId;
    private String categoryName;
    private List<LevelTypeSubVO> sub;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Returns the stored child list itself, which is null until setSub is called.
     */
    public List<LevelTypeSubVO> getSub() {
        return sub;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSub(List<LevelTypeSubVO> sub) {
        this.sub = sub;
    }

    @Override
    public String toString() {
        return "ShoppingLevelTypeVO{" +
                "categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", sub=" + sub +
                '}';
    }
}
