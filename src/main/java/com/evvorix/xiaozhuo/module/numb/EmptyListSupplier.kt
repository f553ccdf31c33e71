/*
 * Returns a new empty ArrayList, typed as List<String>, on every call, so no two callers share an
 * instance.
 */
package com.evvorix.xiaozhuo.module.numb

//创建空列表
object EmptyListSupplier : () -> List<String> {
    override fun invoke(): List<String> = ArrayList()
}
