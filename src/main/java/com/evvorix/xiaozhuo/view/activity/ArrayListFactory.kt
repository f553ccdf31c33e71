/*
 * Supplies a new, empty, mutable string list on every invocation.
 */
package com.evvorix.xiaozhuo.view.activity

internal object ArrayListFactory : () -> List<String> {
    override fun invoke(): List<String> = arrayListOf()
}
