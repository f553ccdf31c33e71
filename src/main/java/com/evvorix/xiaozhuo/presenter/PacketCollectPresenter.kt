/*
 * Loads the packet-collect data for PacketCollectView. It posts an empty UploadBaseInfo body
 * through ApiRequest.postForObject, and the data field of the parsed PacketCollectDataBean is
 * passed to the view.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.PacketCollectDataBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.PacketCollectView

class PacketCollectPresenter : BasePresenter<PacketCollectView>() {

    fun fetchPacketCollectData() {
        ApiRequest.postForObject(
            ApiUrls.packetCollectDataUrl,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A null result is skipped without telling the view, so the view gets neither
                    // data nor an error.
                    if (data != null) {
                        getView()?.getPacketCollectData((data as PacketCollectDataBean).data)
                    }
                }
                // The flag argument is dropped; only errMsg reaches the view.
                override fun getDataFail(errMsg: String?, flag: Int) { getView()?.getDataFail(errMsg) }
            },
            PacketCollectDataBean::class.java
        )
    }
}
