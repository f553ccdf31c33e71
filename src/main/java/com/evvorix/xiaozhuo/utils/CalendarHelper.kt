/*
 * Writes reminder events into the system Calendar provider and looks up existing ones.
 * addEventsForDays works out a start and end time for each coming day and starts one thread per
 * day. Each thread calls insertEventWithReminder, which gets the app's calendar from
 * findCalendarId (created through createLocalCalendar on first use), inserts the event, then
 * inserts an alert reminder for it. hasEventWithTitle and hasEventAt scan stored events.
 * hasCalendarPermission tells whether both calendar permissions are granted; the provider calls
 * here need those permissions, and none of the other methods checks them.
 */
package com.evvorix.xiaozhuo.utils

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.evvorix.xiaozhuo.R
import java.util.Calendar
import java.util.TimeZone
import kotlin.concurrent.thread

object CalendarHelper {
    /**
     * 创建本地日历
     * @param context 上下文对象
     * @return 创建的日历ID，失败返回-1
     */
    private fun createLocalCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault() // 获取系统时区
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, context.getString(R.string.app_name)) // 日历名称
            put(CalendarContract.Calendars.ACCOUNT_NAME, context.getString(R.string.app_name)) // 账户名
            put(CalendarContract.Calendars.ACCOUNT_TYPE, context.packageName) // 账户类型
            put(
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                context.getString(R.string.app_name)
            ) // 显示名称
            put(CalendarContract.Calendars.VISIBLE, 1) // 可见性
            put(CalendarContract.Calendars.CALENDAR_COLOR, -0xffff01) // 日历颜色
            put(
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER
            ) // 访问级别：所有者
            put(CalendarContract.Calendars.SYNC_EVENTS, 1) // 同步事件
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id) // 时区
            put(CalendarContract.Calendars.OWNER_ACCOUNT, context.getString(R.string.app_name)) // 所有者账户
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0) // 是否可以响应日历的事件组织者
        }

        // Creating a calendar row is reserved to sync adapters, so the URI marks the caller as one
        // and names the owning account; the account name and type match the values findCalendarId
        // filters on.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_NAME,
                context.getString(R.string.app_name)
            )
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                context.packageName
            )
            .build()

        val insertedUri = context.contentResolver.insert(uri, values)
        // The new row's id is the last path segment of the returned URI; a null result means the
        // insert failed and is reported as -1.
        return if (insertedUri == null) -1 else ContentUris.parseId(insertedUri)
    }

    /**
     * 插入带有提醒的事件
     * @param context 上下文对象
     * @param title 事件标题
     * @param description 事件描述
     * @param startTime 开始时间戳
     * @param endTime 结束时间戳
     */
    private fun insertEventWithReminder(
        context: Context,
        title: String,
        description: String,
        startTime: Long,
        endTime: Long,
    ) {
        val calendarId = findCalendarId(context)
        val values = ContentValues().apply {
            put(CalendarContract.Events.DTSTART, startTime) // 开始时间
            put(CalendarContract.Events.DTEND, endTime) // 结束时间
            put(CalendarContract.Events.TITLE, title) // 标题
            put(CalendarContract.Events.DESCRIPTION, description) // 描述
            put(CalendarContract.Events.CALENDAR_ID, calendarId) // 日历ID
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id) // 时区
        }

        val url = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        // The reminder is added only when the event insert returned a URI, whose id links the
        // reminder to the event; the same ContentValues object is cleared and reused for it.
        url?.let {
            values.clear()
            values.put(CalendarContract.Reminders.MINUTES, 1) // 提前1分钟提醒
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(it))
            values.put(
                CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_ALERT
            )
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
        }
    }

    /**
     * 查找日历ID
     * @param context 上下文对象
     * @return 查找到的日历ID，未找到时创建本地日历并返回其ID
     */
    @Synchronized
    private fun findCalendarId(context: Context): Long {
        // The query is limited to this app's local account, so this takes this app's calendar. A
        // local calendar is created only when none exists.
        val projection = arrayOf("_id")
        // addEventsForDays runs several inserts at once; @Synchronized makes each find-or-create
        // run alone, so a thread arriving after another has created the calendar finds it rather
        // than creating a second one.
        var calendarId = -1L
        val cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            null,
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
            arrayOf(context.getString(R.string.app_name), context.packageName),
            null
        )
        if (cursor != null) {
            cursor.use {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    // The query passes a null projection, so all columns come back and projection
                    // only supplies the id column's name; with several matching rows, the first
                    // one is taken.
                    calendarId = cursor.getInt(cursor.getColumnIndex(projection[0])).toLong()
                }
            }
        }
        // -1 stands for not found and triggers creation; if createLocalCalendar fails, its own -1
        // is returned as is.
        return if (calendarId == -1L) createLocalCalendar(context) else calendarId
    }


    /**
     * 检查事件标题是否存在
     * @param context 上下文对象
     * @param key 事件标题
     * @return 存在返回true，不存在返回false
     */
    fun hasEventWithTitle(context: Context, key: String): Boolean {
        // The query has no filter and covers every event the provider exposes, not only this app's
        // calendar, so titles are compared row by row in the loop.
        val cursor = context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            null,
            null,
            null,
            null
        ) ?: return false
        cursor.use {
            if (cursor.count > 0) {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE))
                    // Exact, case-sensitive match; a row with a null title never equals key.
                    if (title == key) {
                        return true
                    }
                    cursor.moveToNext()
                }
            }
        }
        return false
    }

    /**
     * 检查在特定时间是否存在事件
     * @param context 上下文对象
     * @param key 事件标题
     * @param startTime 事件开始时间戳
     * @return 存在返回true，不存在返回false
     */
    fun hasEventAt(context: Context, key: String, startTime: Long): Boolean {
        val cursor = context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            null,
            null,
            null,
            null
        ) ?: return false
        cursor.use {
            if (cursor.count > 0) {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE))
                    val dtStart =
                        cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART))
                    // Stored start times are cut to whole seconds before comparing, so startTime
                    // must be a whole-second value; for example, a stored 10_500 becomes 10_000
                    // and matches only startTime 10_000.
                    if (title == key && (dtStart / 1000 * 1000 == startTime)) {
                        return true
                    }
                    cursor.moveToNext()
                }
            }
        }
        return false
    }

    /**
     * 检查是否有日历权限
     * @param context FragmentActivity对象
     * @return 有写入和读取日历权限返回true，否则返回false
     */
    fun hasCalendarPermission(context: FragmentActivity): Boolean {
        // Both WRITE_CALENDAR and READ_CALENDAR must be granted; either one alone yields false.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_CALENDAR
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 为后续几天添加相同的事件
     * @param context 上下文对象
     * @param title 事件标题
     * @param description 事件描述
     * @param days 后续天数，为其中每一天添加一个事件，小于等于0时不添加
     * @param hour 小时部分
     */
    fun addEventsForDays(
        context: Context,
        title: String,
        description: String,
        days: Int = 1,
        hour: Int = 10
    ) {

        // A days value of zero or less adds nothing; otherwise day runs from 1, so today is never
        // included.
        if (days > 0) {
            for (day in 1..days) {
                val futureDate = Calendar.getInstance()
                // Adding by DATE rolls over month and year ends; one day after the last day of a
                // month gives the 1st of the next month.
                futureDate.add(Calendar.DATE, day) // 添加day天的日期

                // Each event runs from hour:00:00 to hour:01:00 on its day; with days = 2 and hour
                // = 10, that is 10:00 to 10:01 tomorrow and again the day after.
                val startTime = Calendar.getInstance().apply {
                    set(
                        futureDate.get(Calendar.YEAR),
                        futureDate.get(Calendar.MONTH),
                        futureDate.get(Calendar.DAY_OF_MONTH),
                        hour,
                        0,
                        0
                    )
                }.timeInMillis

                val endTime = Calendar.getInstance().apply {
                    set(
                        futureDate.get(Calendar.YEAR),
                        futureDate.get(Calendar.MONTH),
                        futureDate.get(Calendar.DAY_OF_MONTH),
                        hour,
                        1,
                        0
                    )
                }.timeInMillis

                // Each day's insert runs on its own thread, so this call returns before any row is
                // written, and inserts for different days may finish in any order.
                thread {
                    insertEventWithReminder(context, title, description, startTime, endTime)
                }
            }
        }
    }
}
