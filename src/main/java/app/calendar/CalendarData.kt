/*
 * Reads day rows from a bundled asset, relying on line n to describe the day n days after
 * 2017-01-01. getMonthDays turns a six-week window of those lines into grid cells, and findHoliday
 * returns the raw line for one date.
 */
package app.calendar

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

// 生成月视图的42个日期格，数据取自资源表
fun getMonthDays(context:Context, year: Int, month: Int, day: Int): Array<CellData> {
    // Month is 1-based here; stepping back DAY_OF_WEEK - 1 days lands on the Sunday on or before
    // the 1st, so a Wednesday 1st (value 4) moves back 3 days.
    val tStart = Calendar.getInstance().apply {
        set(year, month - 1, 1)
        add(Calendar.DATE, -(get(Calendar.DAY_OF_WEEK) - 1))
    }

    // 计算起始日期距2017-01-01的天数
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // Both dates are read in UTC, so a daylight-saving change between them costs no day.
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val tStartDate = dateFormat.parse("2017-01-01")!!.time
    val tEndDate = dateFormat.parse("${tStart.get(Calendar.YEAR)}-${tStart.get(Calendar.MONTH) + 1}-${tStart[Calendar.DAY_OF_MONTH]}")!!.time
    // This is the line index of the grid's first day; a window running past the asset's end makes
    // subList throw.
    val tDiffDate = TimeUnit.DAYS.convert(tEndDate - tStartDate, TimeUnit.MILLISECONDS).toInt()

    // 读取对应的42行
    val fileSources = context.assets.open("20172023HUang").bufferedReader().readLines().subList(tDiffDate, tDiffDate + 42)

    val holidays = fileSources.map{
        CellData(tStart.get(Calendar.YEAR), tStart.get(Calendar.MONTH),tStart[Calendar.DAY_OF_MONTH].toString(),
            it.split(",")[29], (tStart[Calendar.DAY_OF_WEEK] in listOf(Calendar.SUNDAY, Calendar.SATURDAY)),
            (tStart.get(Calendar.MONTH) + 1)!=month, (tStart.get(Calendar.YEAR)==year && (tStart.get(Calendar.MONTH) + 1)==month &&
                    tStart.get(Calendar.DAY_OF_MONTH)==day)).also{

            // Advancing only after each cell is built makes the 42 cells consecutive days starting
            // at tStart.
            tStart.add(Calendar.DATE, 1)
        }
    }.toTypedArray()

    return holidays
}

/**
 * Unlike getMonthDays, month is 0-based here; the whole asset is read on every call, and null
 * comes back when no line starts with the date.
 */
fun findHoliday(context: Context, year: Int, month: Int, day: Int):String?{
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val tTarget = Calendar.getInstance().apply {
        set(year, month, day)
    }

    // 查找以该日期开头的一行
    return context.assets.open("20172023HUang").bufferedReader().readLines().find {
        it.startsWith(dateFormat.format(tTarget.time))
    }
}
