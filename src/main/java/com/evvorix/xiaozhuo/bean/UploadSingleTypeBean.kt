/*
 * Wraps a single integer type, which defaults to 0 when not given.
 */
package com.evvorix.xiaozhuo.bean

data class UploadSingleTypeBean(
    val type: Int = 0,
)
