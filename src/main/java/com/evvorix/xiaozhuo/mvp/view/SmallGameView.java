package com.evvorix.xiaozhuo.mvp.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.GetSmallGameLimitTimeAwardBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.NewH5SmallGameBean;

/**
 * 小游戏首页 (H5SmallGameFragment, NewH5SmallGameFragment, NewH5SmallGameActivity)
 */
public interface SmallGameView extends BaseView {

    // 首页数据 (榜单/限时试玩/关卡/新游)
    void setH5SmallGameData(H5SmallGameBean.DataBean bean);

    // 推荐游戏 + 新游
    void setH5SmallGameRecommendGameData(NewH5SmallGameBean.DataBean bean);

    // 按类型的游戏列表, type 为请求时的类型
    void setH5SmallGameTypeGameData(String type, NewH5SmallGameBean.DataBean bean);

    // 限时试玩奖励
    void setSmallGameLimitTimeAward(GetSmallGameLimitTimeAwardBean.DataBean bean);
}
