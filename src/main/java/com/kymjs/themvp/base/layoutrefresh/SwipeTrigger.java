/*
 * Gesture stages that the header and footer callbacks forward to a view implementing this.
 */
package com.kymjs.themvp.base.layoutrefresh;

public interface SwipeTrigger {
    void reset();

    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();
}
