package com.evvorix.xiaozhuo.smallGame.utils;

/**
 * Row click of the small task lists (peck rank rows, sign bags): reports the adapter position.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
