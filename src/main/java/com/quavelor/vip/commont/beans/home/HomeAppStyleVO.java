/*
 * Pairs one TopStyleVO with a list of BottomStyleVO entries, the same two members HomeBaseVO has,
 * and HomePageVO holds it as appStyle. The list reference is stored as given.
 */
package com.quavelor.vip.commont.beans.home;

import java.util.List;

public class HomeAppStyleVO {

    private TopStyleVO top;
    private List<BottomStyleVO> icon;

    public TopStyleVO getTop() {
        return top;
    }

    public void setTop(TopStyleVO top) {
        this.top = top;
    }

    public List<BottomStyleVO> getIcon() {
        return icon;
    }

    public void setIcon(List<BottomStyleVO> icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "HomeAppStyleVO{" +
                "top=" + top +
                ", icon=" + icon +
                '}';
    }
}
