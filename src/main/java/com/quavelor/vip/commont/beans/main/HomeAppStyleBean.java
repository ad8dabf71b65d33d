/*
 * Pairs one TopStyleBean with a list of BottomStyleBean. HomeBaseBean carries the same two members
 * under the same names, top and icon.
 */
package com.quavelor.vip.commont.beans.main;

import java.util.List;

public class HomeAppStyleBean {
    private TopStyleBean top;
    private List<BottomStyleBean> icon;

    public List<BottomStyleBean> getIcon() {
        return icon;
    }

    public TopStyleBean getTop() {
        return top;
    }


    public void setIcon(List<BottomStyleBean> icon) {
        this.icon = icon;
    }

    public void setTop(TopStyleBean top) {
        this.top = top;
    }

    @Override
    public String toString() {
        // Nests the toString of top and of each list element. When a member is unset it prints
        // null.
        return "HomeAppStyleBean{" +
                "top=" + top +
                ", icon=" + icon +
                '}';
    }
}
