/*
 * Response wrapper holding a status code, a message and a payload of two strings, a boolean and an
 * integer.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class CheckInviteCodeResponseBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) {
    /**
     * With no arguments, the strings are empty, the boolean is false and the integer is 0.
     */
    data class Data(
        val headimgUrl: String = "",
        val nickName: String = "",
        val inviterStatus:Boolean = false,
        val bindingType:Int = 0
    )
}
