/*
 * Upload payload pairing keepDataId with type; both default to zero.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class RequestKeepTaskOpenSuccessBean (
     val keepDataId : Int = 0,
     val type : Int = 0,
): UploadBaseInfo(){

}
