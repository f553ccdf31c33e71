/*
 * Callbacks for the level game screen: one delivers the level data, the other the data returned
 * after claiming a level award.
 */
package com.evvorix.xiaozhuo.mvp.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameLevelBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameLevelGetAwardBean;

/**
 * 关卡游戏 (H5SmallGameLevelActivity)
 */
public interface H5SmallGameLevelView extends BaseView {

    void setH5SmallGameLevelData(H5SmallGameLevelBean.DataBean data);

    void setH5SmallGameLevelGetAwardData(H5SmallGameLevelGetAwardBean.DataBean data);
}
