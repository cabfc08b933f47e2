package dates

import java.util.Calendar

/** Moves the calendar to midnight a week back: the notification list shows the last seven days. */
fun Calendar.adjustForFetch() {
    val cal = this
    // Subtracting days rolls across month and year boundaries.
    cal.add(Calendar.DAY_OF_YEAR, -7)
    // Wednesday at 15:30 becomes the previous Wednesday at 00:00:00.000.
    cal[Calendar.HOUR_OF_DAY] = 0
    cal[Calendar.MINUTE] = 0
    cal[Calendar.SECOND] = 0
    cal[Calendar.MILLISECOND] = 0
}
