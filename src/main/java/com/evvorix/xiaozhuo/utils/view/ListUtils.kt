package com.evvorix.xiaozhuo.utils.view

/**
 * 列表裁剪: removes the first count items in place (all of them when there are fewer).
 */
object ListUtils {

    @JvmStatic
    fun <T> removeFirstN(list: MutableList<T>?, count: Int) {
        list ?: return
        repeat(minOf(count, list.size).coerceAtLeast(0)) { list.removeAt(0) }
    }

    @JvmStatic
    fun <T> trimFront(list: MutableList<T>?, count: Int) = removeFirstN(list, count)

    @JvmStatic
    fun <T> dropFirst(list: MutableList<T>?, count: Int) = removeFirstN(list, count)

    @JvmStatic
    fun <T> removeFirstItems(list: MutableList<T>?, count: Int) = removeFirstN(list, count)
}

/** 去掉最前面的 count 条 */
fun <T> MutableList<T>.trimOverflow(count: Int) = ListUtils.removeFirstN(this, count)
