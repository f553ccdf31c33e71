package com.evvorix.xiaozhuo.smallGame.utils;

/**
 * Click on a task inside a rank row: (row position, task position).
 */
public interface PairCallback {
    void onPairSelected(int itemIndex, int taskIndex);
}
