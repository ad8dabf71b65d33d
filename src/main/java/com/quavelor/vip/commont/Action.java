/*
 * Generic one-argument callback; UserInfo's fetch methods pass it the shared singleton.
 */
package com.quavelor.vip.commont;

public interface Action<T> {
    void call(T t);
}
