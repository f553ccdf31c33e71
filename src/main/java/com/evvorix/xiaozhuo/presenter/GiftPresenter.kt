/*
 * Fetches gift reward rules and gift data with ApiRequest.postForObject, posting a JSON body and
 * receiving an object of the class given as the last argument. The two calls are independent. Each
 * success unwraps the bean's data field for the view, and nothing is shown when data is null or
 * the view is gone.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.GiftRewardBean
import com.evvorix.xiaozhuo.bean.responseBean.RespGiftData
import com.evvorix.xiaozhuo.bean.uploadBean.ReqRuleBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.GiftView

class GiftPresenter : BasePresenter<GiftView>() {

    /**
     * 读取奖励规则
     */
    fun loadRewardRule(giftType: Int) {
        // giftType is the only field the request carries; the response is parsed as
        // GiftRewardBean, which the callback casts back.
        ApiRequest.postForObject(
            ApiUrls.GIFT_REWARD_RULE,
            JsonUtil.toJson(ReqRuleBean(giftType)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    data?.let {
                        view?.getRewardData((data as GiftRewardBean).data)
                    }
                }

                override fun getDataFail(fail: String?, type: Int) {
                    view?.getDataFail(fail)
                }

            },
            GiftRewardBean::class.java
        )
    }


    fun loadGiftData() {
        ApiRequest.postForObject(
            ApiUrls.GIFT_DATA,
            JsonUtil.toJson(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    data?.let {
                        view?.getGiftData((it as RespGiftData).data)
                    }
                }

                override fun getDataFail(fail: String?, type: Int) {
                    // Unlike loadRewardRule, the failure type is forwarded too, so the view can
                    // react to it.
                    view?.getDataFail(fail,type)
                }

            },
            RespGiftData::class.java
        )
    }
}
