/*
 * Callback interface with one method receiving VideoAwardInfo for a video award.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.VideoAwardInfo;

public interface VideoAwardView extends BaseView {

    void getVideoAward(VideoAwardInfo awardInfo);

}
