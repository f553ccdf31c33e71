package com.evvorix.xiaozhuo.utils.view

/**
 * 安装包大小 (bytes, as the task beans give it) -> Long for FileInfo; text that is not a number gives 0.
 */
object SizeUtils {

    @JvmStatic
    fun parseSize(packageSize: Any?): Long {
        val text = packageSize?.toString()?.trim() ?: return 0L
        return text.toLongOrNull() ?: text.toDoubleOrNull()?.toLong() ?: 0L
    }

    @JvmStatic
    fun formatSize(packageSize: Any?): Long = parseSize(packageSize)
}
