/*
 * Models a response carrying a code, a message and a single Boolean result.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class UploadClientDataResponseBean(
    val code: Int = 0,
    val `data`: Boolean = false,
    val message: String = ""
)
