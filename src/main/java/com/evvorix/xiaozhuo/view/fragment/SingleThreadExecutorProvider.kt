/*
 * Function object that builds a new single-thread ExecutorService on each call, so tasks sent to
 * one instance run one at a time in submission order.
 */
package com.evvorix.xiaozhuo.view.fragment

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object SingleThreadExecutorProvider : () -> ExecutorService {
    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }
}
