/*
 * Formats and compares dates for display. isSameDay matches two dates by calendar day and year.
 * toRelativeTime turns a "yyyy-MM-dd HH:mm:ss" timestamp into a label: hours ago, yesterday, some
 * days ago, or a short date. currentDateTime formats the present moment, and toMonthYear reformats
 * a timestamp as month-year. The two formatters held on the object are shared by every call, while
 * the other parsers are built fresh each time.
 */
package com.tormevia.nmg.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

object DateUtils {
    const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L  // One Day
    /**
     * Used by toRelativeTime only for dates more than a week old; it is chosen when the year
     * differs from the seven-days-back calendar.
     */
    private val dayMonthYearFormat = SimpleDateFormat("dd/MM/yyyy")
    private val dayMonthFormat = SimpleDateFormat("dd/MM")

    /**
     * Compares day-of-year and year in the default time zone, so the time of day does not matter;
     * 1 Jan 00:05 and 1 Jan 23:55 of the same year return true.
     */
    fun Date.isSameDay(date: Date): Boolean {
        val cal1 = Calendar.getInstance().apply { time = this@isSameDay }
        val cal2 = Calendar.getInstance().apply { time = date }
        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
    }

    fun String?.toRelativeTime(): String {
        if (isNullOrEmpty()) return ""
        try {
            val cal = GregorianCalendar()
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this)
            cal.time = date

            val cal1 = GregorianCalendar()
            cal1.time = Date()
            // Whole hours from the parsed time to now, with the sign flipped so past times are
            // positive; integer division truncates, so 90 minutes ago gives 1 and 59 minutes ago
            // gives 0, which returns the immediate label.
            val dayHourDiff =
                (date.time - cal1.timeInMillis) / 60 / 60 / 1000 * -1
            if (dayHourDiff == 0L) return "即時"

            // today, return hours diff
            if (dayHourDiff < 24) return "${dayHourDiff}小時前"

            // return days diff, up to 7 days back
            for (i in 0..6) {
                // Each pass moves the now-calendar back one more day. When it lands on the parsed
                // date's day, i = 0 gives yesterday, i = 1 the day before, and i = 2..6 give i + 1
                // days ago. After the loop cal1 sits seven days back, and that is the year
                // compared below.
                cal1.add(GregorianCalendar.HOUR, -24)
                if (cal[Calendar.YEAR] == cal1[Calendar.YEAR] && cal[Calendar.DAY_OF_YEAR] == cal1[Calendar.DAY_OF_YEAR]) {
                    return when (i) {
                        0 -> "昨天"
                        1 -> "前天"
                        else -> {
                            "${i + 1}天前"
                        }
                    }
                }
            }

            // more than 1 week diff, return date
            return if (cal.get(Calendar.YEAR) == cal1.get(Calendar.YEAR)) {
                dayMonthFormat.format(date)
            } else {
                dayMonthYearFormat.format(date)
            }

        } catch (e: Exception) {
            // Any parse or format failure returns the input string unchanged.
            return this
        }
    }

    fun currentDateTime(): String {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        return dateFormat.format(calendar.getTime())
    }

    fun String.toMonthYear(): String? {
        return try {
            val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            // A null parse result also yields null, the same as a thrown exception.
            val date: Date = parser.parse(this) ?: return null
            val formatter = SimpleDateFormat("MM-yyyy", Locale.ENGLISH)
            formatter.format(date)
        } catch (ex: Exception) {
            null
        }
    }
}
