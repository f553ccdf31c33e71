/*
 * Single callback through which the all bounty challenges screen receives a list of levels along
 * with a refresh flag.
 */
package com.evvorix.xiaozhuo.mvp.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameAllLevelBean;

import java.util.List;

/**
 * 全部赏金挑战 (AllLevelH5SmallGameActivity)
 */
public interface H5SmallGameAllLevelView extends BaseView {

    void setH5SmallGameAllLevelData(List<H5SmallGameAllLevelBean.DataBean> levels, boolean refresh);
}
