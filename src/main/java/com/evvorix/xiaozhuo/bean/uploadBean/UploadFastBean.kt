/*
 * A plain class holding isTalentPop, default 0; equality is by identity, not by field value.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

class UploadFastBean(
    val isTalentPop: Int = 0
) : UploadBaseInfo()
