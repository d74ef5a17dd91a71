// Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener of the SwipeToLoadLayout library
// (github.com/Aspsine/SwipeToLoadLayout, JitPack only, not on Maven Central). Written for this project.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
