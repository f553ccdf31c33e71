/*
 * Data class of an advert step's identifiers: position is required, viewCount defaults to one and
 * the rest default to zero.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadSignAdvertStatusBean(val position: Int,
                                      val itemId: Int = 0, val taskId: Int = 0, val stepType: Int = 0,
                                      val isNeedClick: Int = 0, val viewCount: Int = 1
) :
    UploadBaseInfo()
