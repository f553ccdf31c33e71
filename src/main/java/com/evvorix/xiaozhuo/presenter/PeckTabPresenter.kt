/*
 * Loads the peck tab data by posting the base info body through a lazily created
 * CallbackDispatcher, which is also handed the current view, and forwards the typed reply to
 * PeckTabView.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.NewPeckTabBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.PeckTabView

class PeckTabPresenter : BasePresenter<PeckTabView>() {
    private val requestHelper by lazy { CallbackDispatcher() }

     fun loadPeckTab() {
       requestHelper.requestWithDispatchTyped(getView(),
           ApiUrls.peckTabUrl,
           JsonUtil.toJsonString(UploadBaseInfo()),
           object : DataCallback {
               override fun onDataLoaded(data: Any?) {
                   // The reply may be null here, and it is passed on as is.
                   getView()?.showPeckTab(data as NewPeckTabBean?)
               }

               // Only the message reaches the view; the code is dropped.
               override fun getDataFail(msg: String, code: Int) {
                   getView()?.getDataFail(msg)
               }

           }, NewPeckTabBean::class.java
       )
   }
}
