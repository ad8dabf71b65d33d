/*
 * Stand-in for SwipeRecyclerView's SwipeMenuCreator (com.yanzhenjie.recyclerview.swipe): fills the
 * menus of the rows of one view type.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
