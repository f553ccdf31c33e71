/*
 * Callback interface whose single method delivers the result of uploading advert click counts.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.AdvertClickCountInfo;

public interface AdvertClickView extends BaseView {

    //上传广告点击数据成功后回调
    void uploadClickCount(AdvertClickCountInfo clickCountInfo);
}
