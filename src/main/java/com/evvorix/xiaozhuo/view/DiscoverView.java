/*
 * Callback interface for a discover screen: it receives advert data, an Alipay reward result,
 * discover list data, code upload success, error messages and a request-finished signal.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.DiscoverMoreInfo;
import com.evvorix.xiaozhuo.bean.DiscoverTotalInfo;
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean;
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean;

public interface DiscoverView extends BaseView {

    //刷新广告
    void getAdDataSuccess(RespAllAdBean.DataBean dataBean);

    void getAliPayRewardSuccess(VideoRewardSuccessBean.DataBean dataBean);

    void setDiscoverMoreList(DiscoverMoreInfo info);

    void setDiscoverTotalList(DiscoverTotalInfo discoverTotalInfo);

    void uploadCodeSuccess();

    //网络请求结束
    void onRequestFinished();

    //提示错误信息
    void showDiscoverError(String message);

    /**
     * Shares its parameter type with setDiscoverMoreList, and setDiscoverTotal likewise with
     * setDiscoverTotalList; implementers decide how each pair differs.
     */
    void setDiscoverMore(DiscoverMoreInfo info);

    void setDiscoverTotal(DiscoverTotalInfo discoverTotalInfo);
}
