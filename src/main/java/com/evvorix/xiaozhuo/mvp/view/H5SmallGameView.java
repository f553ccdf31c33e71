package com.evvorix.xiaozhuo.mvp.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.UserH5SmallGameHighScoreBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.VideoAdvertBean;

/**
 * 小游戏浏览器 (H5SmallGameBrowserActivity): the replies handed back to the game's js callbacks.
 */
public interface H5SmallGameView extends BaseView {

    /**
     * @param jsCallbackName js 回调名
     * @param isSubmit       true: 提交成绩的回复 (bean 为 null)
     */
    void setUserHighGrade(UserH5SmallGameHighScoreBean.DataBean bean, String jsCallbackName, boolean isSubmit);

    void setH5SmallGameAdvertData(String jsCallbackName, VideoAdvertBean.DataBean dataBean);

    void setH5SmallGameGetLocalData(String localData, String jsCallbackName);
}
