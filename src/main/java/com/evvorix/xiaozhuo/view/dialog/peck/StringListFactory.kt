/*
 * Each invocation returns a new, empty mutable list of strings.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

internal object StringListFactory : () -> MutableList<String> {
    override fun invoke(): MutableList<String> = mutableListOf()
}
