/*
 * Int codes for matching activity requests and results; every value is different, so each flow's
 * answer can be told apart.
 */
package com.evvorix.xiaozhuo.bean.utils

object ForResultCode {

    const val CPL_KEEP_TASK_REQUEST_CODE = 10000

    const val KEEP_TASK_RESULT_CODE = 10001

    const val NEW_SIGN_KEEP_TASK_REQUEST_CODE = 10002

    const val CPA_KEEP_TASK_REQUEST_CODE = 10003

    const val RED_PACKET_TASK_REQUEST_CODE = 10022

}
