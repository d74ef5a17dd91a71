// Stand-in for com.aspsine.swipetoloadlayout.SwipeTrigger of the SwipeToLoadLayout library
// (github.com/Aspsine/SwipeToLoadLayout, JitPack only, not on Maven Central). Written for this project.
package com.aspsine.swipetoloadlayout;

/** Told by SwipeToLoadLayout how its header or footer is being pulled. */
public interface SwipeTrigger {
    void onPrepare();

    /** y: the content's offset in pixels, above 0 while the header is pulled out and below 0 while
     * the footer is; isComplete: the refresh or load has ended. */
    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
