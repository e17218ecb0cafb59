// Stand-in for SwipeToLoadLayout's SwipeTrigger: the state callbacks a header or footer view receives.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
