package com.kymjs.themvp.listener;

/**
 * Reports the state of a phone number field: 0 empty, 1 partly typed, 2 complete.
 */
public interface TextWatcherListener {
    void watcherText(int isType);
}
