/*
 * Callback interface with one method that receives a RankHistoryInfo result for display.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.RankHistoryInfo;

/**
 * 历史排行榜
 * */
public interface RankHistoryView extends BaseView {

    void updateHistoryDatas(RankHistoryInfo dataInfo);
}
