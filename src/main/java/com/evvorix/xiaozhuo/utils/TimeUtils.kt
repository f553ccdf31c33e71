/*
 * Turns millisecond durations into zero-padded text fields for countdown displays, and a timestamp
 * into a date string. Every converter first drops the milliseconds by integer division by 1000,
 * then splits the seconds into larger units. The methods differ in which units they return and
 * whether the top unit wraps. Results come back as TimeBean, CountDownTime or DayTime objects.
 */
package com.evvorix.xiaozhuo.utils

import java.text.SimpleDateFormat
import java.util.Date

class TimeUtils {
    companion object {
        /**
         * 毫秒->分秒
         *
         */
        fun toMinutesSeconds(time: Long): TimeBean {
            // Minutes do not wrap at 60: 3_725_000 ms is 3725 s, which gives min "62" and second
            // "05".
            val minuteTem = time / 1000
            val secondTem = minuteTem % 60 // 取秒
            val minutesTem = minuteTem / 60 // 取分
            val minutesValue = if (minutesTem < 10) {
                "0${minutesTem}"
            } else {
                "$minutesTem"
            }
            val secondValue = if (secondTem < 10) {
                "0${secondTem}"
            } else {
                "$secondTem"
            }
            return TimeBean(min = minutesValue, second = secondValue)
        }

        fun toHoursMinutesSeconds(time: Long): CountDownTime {
            // Hours are not capped at 24; 3_725_000 ms gives "01", "02", "05".
            val valueTem = time / 1000
            val secondTem = valueTem % 60 // 取秒
            val minuteTem = valueTem / 60 // 取分
            val minutesTem = minuteTem % 60
            val hoursTime = minuteTem / 60
            val hoursValue = if (hoursTime < 10) {
                "0$hoursTime"
            } else {
                "$hoursTime"
            }
            val minutesValue = if (minutesTem < 10) {
                "0$minutesTem"
            } else {
                "$minutesTem"
            }
            val secondValue = if (secondTem < 10) {
                "0$secondTem"
            } else {
                "$secondTem"
            }
            return CountDownTime(hoursValue, minutesValue, secondValue)
        }

        fun formatDate(time: Long): String {
            // The pattern uses the default locale and time zone, so the same time can fall on a
            // different day under another device setting.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = Date(time)
            return simpleDateFormat.format(date)
        }
        //时分秒 时分秒的时间超过1分钟才显示，小于1分钟时只显示秒
        fun toMinutesSecondsAlone(time: Long): CountDownTime {
            val valueTem = time / 1000
            val secondTem = valueTem % 60 // 取秒
            val minuteTem = valueTem / 60 // 取分
            val minutesTem = minuteTem % 60
            val hoursTime = minuteTem / 60
            // Leading units that are zero come back empty. 5_000 ms gives "", "", "05", and 65_000
            // ms gives "", "01", "05". Once hours are non-zero, minutes stay, so 3_605_000 ms
            // gives "01", "00", "05".
            val hoursValue = if (hoursTime >= 10) {
                hoursTime.toString()
            } else if(hoursTime == 0L){
                ""
            } else {
                "0$hoursTime"
            }
            val minutesValue = if (minutesTem >= 10) {
                minutesTem.toString()
            } else if(minutesTem == 0L && hoursTime == 0L){
                ""
            } else {
                "0$minutesTem"
            }
            val secondValue = if (secondTem < 10) {
                "0$secondTem"
            } else {
                "$secondTem"
            }
            return CountDownTime(hoursValue, minutesValue, secondValue)
        }

        //分秒 00:00
        fun toMinutesSecondsPadded(time: Long): TimeBean {
            val valueTem = time / 1000
            val secondTem = valueTem % 60 // 取秒
            val minuteTem = valueTem / 60 // 取分
            // Minutes wrap at 60 and hours are dropped, so 3_725_000 ms shows "02" and "05".
            val minutesTem = minuteTem % 60
            val minutesValue = if (minutesTem < 10) {
                "0$minutesTem"
            } else {
                "$minutesTem"
            }
            val secondValue = if (secondTem < 10) {
                "0$secondTem"
            } else {
                "$secondTem"
            }
            return TimeBean(minutesValue, secondValue)
        }

        // 天/时/分 倒计时 (SurPriseDialogFragment): convert(ms).day() / hour() / minute(), two digits each
        fun convert(time: Long): DayTime = DayTime(time / 1000)
    }

    class DayTime(private val seconds: Long) {
        /**
         * Days are not capped and may have three or more digits; 90_061_000 ms is 90061 s, which
         * gives "01" for day, hour and minute.
         */
        fun day() = pad(seconds / 86400)
        fun hour() = pad(seconds / 3600 % 24)
        fun minute() = pad(seconds / 60 % 60)
        private fun pad(v: Long) = if (v < 10) "0$v" else "$v"
    }
}
