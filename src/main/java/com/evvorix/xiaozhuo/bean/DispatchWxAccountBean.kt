/*
 * Models a response holding a status code, a message and one nested Data record, with every
 * property a mutable var.
 */
package com.evvorix.xiaozhuo.bean

data class DispatchWxAccountBean(
    var code: Int = 0,
    var `data`: Data = Data(),
    var message: String = ""
) {
    /**
     * Each String field defaults to empty and each Int field to 0.
     */
    data class Data(
        var appId: String = "",
        var ghName: String = "",
        var iconUrl: String = "",
        var isOpenMiniFollow: Int = 0,
        var keywords: String = "",
        var miniPath: String = "",
        var qrcodeUrl: String = "",
        var sonTaskId: Int = 0,
        var sourceId: String = "",
        var subtitle: String = "",
        var userTaskStatus: Int = 0,
        var userTaskSubStatus: Int = 0,
        var wechatName: String = ""
    )
}
