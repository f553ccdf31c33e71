/*
 * Single callback through which the all-rankings screen receives one page of ranking entries and
 * whether that page is the first.
 */
package com.evvorix.xiaozhuo.mvp.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.AllRankH5SmallGameDataBean;

import java.util.List;

/**
 * 所有冲榜 (AllRankH5SmallGameActivity)
 */
public interface AllRankH5SmallGameView extends BaseView {

    void setAllRankH5SmallGameData(List<AllRankH5SmallGameDataBean.DataBean> data, boolean isFirstPage);
}
