/*
 * Stand-in for Durban's Controller (com.yanzhenjie.durban): which tools the crop screen shows. The
 * stand-in crop has no screen, so it holds nothing.
 */
package com.yanzhenjie.durban;

public class Controller {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        public Builder enable(boolean enable) {
            return this;
        }

        public Builder rotation(boolean rotation) {
            return this;
        }

        public Builder rotationTitle(boolean rotationTitle) {
            return this;
        }

        public Builder scale(boolean scale) {
            return this;
        }

        public Builder scaleTitle(boolean scaleTitle) {
            return this;
        }

        public Controller build() {
            return new Controller();
        }
    }
}
