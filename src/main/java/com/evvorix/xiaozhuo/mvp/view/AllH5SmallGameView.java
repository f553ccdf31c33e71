/*
 * Callbacks through which the all limited-time trial games screen receives its game list, tagged
 * with an int type, and the data returned after claiming a trial award.
 */
package com.evvorix.xiaozhuo.mvp.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.AllLimitTimeH5SmallGameDataBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.GetSmallGameLimitTimeAwardBean;

/**
 * 全部限时试玩小游戏 (AllLimitTimeH5SmallGameActivity)
 */
public interface AllH5SmallGameView extends BaseView {

    void setAllH5SmallGameData(AllLimitTimeH5SmallGameDataBean.DataBean dataBean, int type);

    void setSmallGameLimitTimeAward(GetSmallGameLimitTimeAwardBean.DataBean dataBean);
}
