package com.evvorix.xiaozhuo.utils;

/**
 * 列表项点击: position of the item tapped.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
