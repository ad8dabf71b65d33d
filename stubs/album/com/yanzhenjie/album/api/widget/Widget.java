/*
 * Stand-in for Album's Widget (com.yanzhenjie.album.api.widget): the album screen's look. There is
 * no album screen here, so it holds nothing.
 */
package com.yanzhenjie.album.api.widget;

import android.content.Context;

public class Widget {

    public static Builder newDarkBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {

        /** The album screen's title; there is no screen to show it on. */
        public Builder title(String title) {
            return this;
        }

        public Widget build() {
            return new Widget();
        }
    }
}
