package com.evvorix.xiaozhuo.utils

/**
 * 倒计时 时/分/秒 (two-digit text, e.g. "01","02","05"), made by TimeUtils.
 */
data class CountDownTime(val hours: String, val minutes: String, val seconds: String)
