/*
 * View side of SmallGameRankPresenter; errors arrive through getDataFail rather than through these
 * setters.
 */
package com.evvorix.xiaozhuo.mvp.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameRankDataBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameRankListDataBean;

/**
 * 小游戏排行榜 (H5SmallGameRankActivity)
 */
public interface SmallGameRankView extends BaseView {

    void setH5SmallGameRankData(H5SmallGameRankDataBean.DataBean dataBean);

    // 排行榜奖励已领取
    void setH5SmallGameRankAwardData();

    /**
     * refresh is the same flag passed to loadRankList, true when the page counter was reset to 1.
     */
    void setH5SmallGameRankListData(H5SmallGameRankListDataBean.DataBean dataBean, boolean refresh);
}
