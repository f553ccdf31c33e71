/*
 * Holds the account settings reply: code and message, then the user's profile in data, with the
 * withdrawal binding details nested in encashUserData.
 */
package com.evvorix.xiaozhuo.bean

/**
 * 账号设置页数据（accountSettingUrl）
 */
class AccountSettingInfo {
    var code: Int = 0
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var userId: Int = 0
        var nickName: String = ""
        var headimgUrl: String = ""
        var sex: Int = 0 // 1 男
        var inviterId: String? = null
        var userTagText: List<String>? = null
        var isShowWeChatFollow: Int = 0
        // Starts as an empty object, so readers reach the binding fields without a null check on
        // it.
        var encashUserData: EncashUserData = EncashUserData()
    }

    /**
     * 提现绑定信息
     */
    class EncashUserData {
        var realName: String? = null
        var identityNumber: String? = null
        var mobile: String? = null
        var is_bindwechat: Int = 0
    }
}
