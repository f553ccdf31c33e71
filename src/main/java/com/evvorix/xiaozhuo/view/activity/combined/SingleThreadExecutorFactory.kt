package com.evvorix.xiaozhuo.view.activity.combined

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 创建一个单线程执行器。
 */
internal val SingleThreadExecutorFactory : () -> ExecutorService = { Executors.newSingleThreadExecutor() }
