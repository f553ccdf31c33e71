/*
 * Loads the two tourist mode screens: the main detail and the make-money list for a given type.
 * Both go through one lazily created CallbackDispatcher, which is handed the current view. Each
 * reply is cast to its bean and shown only when it is non-null, and failures reach the view as the
 * message alone.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.bean.TouristsModeMainData
import com.evvorix.xiaozhuo.bean.TouristsModeMakeMoneyData
import com.evvorix.xiaozhuo.bean.UploadSingleTypeBean
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.TouristsModeView

class TouristsModePresenter : BasePresenter<TouristsModeView>() {

    private val requestHelper by lazy { CallbackDispatcher() }

   fun loadDetailData() {
       requestHelper.requestWithDispatchTyped(getView(),
           ApiUrls.touristsModeMainUrl,
           JsonUtil.toJsonString(""),
           object : DataCallback {
               override fun onDataLoaded(data: Any?) {
                   // A null reply is dropped without any view call, so the screen receives neither
                   // data nor an error.
                   if (data != null) {
                       getView()?.getDetailData(data as TouristsModeMainData)
                   }
               }

               override fun getDataFail(msg: String, code: Int) {
                   getView()?.getDataFail(msg)
               }
           }, TouristsModeMainData::class.java
       )
   }

   /**
    * type is the only argument given to UploadSingleTypeBean, so it is the one value that changes
    * between requests.
    */
   fun loadMakeMoneyData(type: Int) {
       requestHelper.requestWithDispatchTyped(getView(),
           ApiUrls.touristsModeMakeMoneyUrl,
           JsonUtil.toJsonString(UploadSingleTypeBean(type)),
           object : DataCallback {
               override fun onDataLoaded(data: Any?) {
                   if (data != null) {
                       getView()?.getMakeMoneyData(data as TouristsModeMakeMoneyData)
                   }
               }

               // As in loadDetailData, the failure code is discarded and only the message is
               // forwarded.
               override fun getDataFail(msg: String, code: Int) {
                   getView()?.getDataFail(msg)
               }
           }, TouristsModeMakeMoneyData::class.java
       )
   }
}
