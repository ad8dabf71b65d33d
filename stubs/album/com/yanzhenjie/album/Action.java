/*
 * Stand-in for Album's Action (com.yanzhenjie.album, 2.0.x API): receives a result or a
 * cancellation with the request code it was started with.
 */
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(int requestCode, T result);
}
