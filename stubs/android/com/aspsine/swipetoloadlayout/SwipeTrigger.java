// Stand-in for com.aspsine.swipetoloadlayout.SwipeTrigger of the SwipeToLoadLayout library
// (github.com/Aspsine/SwipeToLoadLayout, JitPack only, not on Maven Central). Written for this project.
package com.aspsine.swipetoloadlayout;

/** Told by SwipeToLoadLayout how its header or footer is being pulled. */
public interface SwipeTrigger {
    void onPrepare();

    /** y: how far the view is pulled out, in pixels; isComplete: the refresh or load has ended. */
    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
