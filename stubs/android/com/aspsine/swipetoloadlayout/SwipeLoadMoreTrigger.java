// Stand-in for com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger of the SwipeToLoadLayout library
// (github.com/Aspsine/SwipeToLoadLayout, JitPack only, not on Maven Central). Written for this project.
package com.aspsine.swipetoloadlayout;

/** A footer that is told when loading more starts. */
public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
