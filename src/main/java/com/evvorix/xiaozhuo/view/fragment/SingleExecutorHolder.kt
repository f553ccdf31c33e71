/*
 * Supplies executors as a function object: each invoke() creates a new single-thread
 * ExecutorService, and INSTANCE is one shared holder exposed as a static Java field.
 */
package com.evvorix.xiaozhuo.view.fragment

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 提供单线程的 ExecutorService
 */
internal class SingleExecutorHolder : () -> ExecutorService {
    /**
     * 返回一个单线程的 ExecutorService 实例。
     *
     * @return 单线程的 ExecutorService 实例
     */
    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }

    companion object {
        @JvmField
        val INSTANCE = SingleExecutorHolder()
    }
}
