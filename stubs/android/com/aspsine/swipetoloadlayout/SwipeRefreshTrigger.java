// Stand-in for com.aspsine.swipetoloadlayout.SwipeRefreshTrigger of the SwipeToLoadLayout library
// (github.com/Aspsine/SwipeToLoadLayout, JitPack only, not on Maven Central). Written for this project.
package com.aspsine.swipetoloadlayout;

/** A header that is told when the refresh starts. */
public interface SwipeRefreshTrigger {
    void onRefresh();
}
