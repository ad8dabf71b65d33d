/*
 * Stand-in for SwipeRecyclerView's SwipeMenuItemClickListener (com.yanzhenjie.recyclerview.swipe):
 * a tap on a swipe-menu button.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
