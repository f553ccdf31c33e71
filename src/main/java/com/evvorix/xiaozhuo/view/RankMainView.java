/*
 * Callback interface with one method receiving RankMainInfo leaderboard data.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.RankMainInfo;

public interface RankMainView extends BaseView {

    //设置排行榜信息
    void updateMainData(RankMainInfo mainBottom);
}
