package com.calvevel.mappygps.utils.formatter

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import com.calvevel.calvevel_common_ui.font.FiraMediumSpan
import com.calvevel.mappygps.R
import java.util.Calendar

/**
 * Class used to format several time format
 * it should be final
 * @param resources Resources
 */
class CalvevelTimeFormatter(resources: Resources) {

    private var formatType: Int = -1
    private val hUnitSize = resources.getDimensionPixelSize(R.dimen.gps_eta_h)
    private val hoursTextSize = resources.getDimensionPixelSize(R.dimen.gps_eta_hours)
    private val minutesTextSize = resources.getDimensionPixelSize(R.dimen.gps_eta_minutes)
    private val defaultLabel: String = resources.getString(R.string.gps_default_label_time)

    /**
     * Add "0" before the given value until the total number of digit to display is equal to
     * the numberOfFigures
     * @param value Int the value to add "0": "8" -> "08"
     * @param numberOfFigures Int the number of digit to display
     * @return String the value zero padded
     */
    private fun zeroPad(value: Int, numberOfFigures: Int = 2): String {
        val strValue = value.toString()
        val padding = StringBuilder()
        // Values already this long are returned unchanged, so 123 gives "123".
        while (padding.length + strValue.length < numberOfFigures) {
            padding.append("0")
        }
        return padding.append(strValue).toString()
    }

    /**
     * Format estimated duration of the trip
     * ie: 95433 -> "1 j 02 h 30" [1590 min => 1 j + 2 h + 30 min, seconds not displayed]
     * ie: 8457 -> "2 h 20" [8 457 => 120 min + 20 min + 57 s, seconds not displayed]
     * ie: 3456 -> "57 min" [3 456 => 57 min + 36 s, seconds not displayed]
     * ie: 57 -> [defaultLabel]
     * @param duration Int estimated duration to reach the destination. Unit: second
     * @param defaultLabel String the string to display if duration is less than a minute
     * @return String formatted [duration]
     */
    fun formatEstimatedDurationToArrival(
        duration: Int,
        defaultLabel: String = this.defaultLabel,
    ): String {
        // Drops the leftover seconds: 8457 becomes 8400, which is 140 minutes.
        val minutes = (duration - duration % 60) / 60

        val totalHours = minutes / 60

        // With 95433: 1590 minutes, 26 hours in total, 1 day, 2 hours left and 30 minutes left,
        // giving "1 j 02 h 30".
        val totalDays = totalHours / 24 // duration in days
        val minutesFractionalPart = minutes % 60 // the minutes excluding the hours
        val hoursFractionalPart = totalHours % 24 // the hours excluding the days

        val builder = StringBuilder()

        // display only days
        if (totalDays > 0) {
            builder.append(totalDays).append(" j")
        }

        // display only days and hours
        if (hoursFractionalPart > 0) {
            // Hours are zero padded only when a day part comes before them.
            if (totalDays != 0) {
                if (hoursFractionalPart < 10) {
                    builder.append(" 0")
                } else {
                    builder.append(" ")
                }
            }
            builder.append(hoursFractionalPart).append(" h")
        }

        // display only minutes, days and hours
        if (minutesFractionalPart > 0) {
            // Minutes carry "min" only when there is no hour part. Otherwise the "h" marks them,
            // as in "2 h 20".
            if (hoursFractionalPart == 0) {
                builder.append(if (totalDays > 0) " " else "").append(minutesFractionalPart).append(" min")
            } else {
                if (minutesFractionalPart < 10) {
                    builder.append(" 0")
                } else {
                    builder.append(" ")
                }
                builder.append(minutesFractionalPart)
            }
        } else if (totalDays == 0 && hoursFractionalPart == 0) { // less than a minute
            return defaultLabel
        }

        return builder.toString()
    }

    /**
     * Formats the estimated time of arrival based on the given remaining time.
     * @param calendar the [Calendar] to use to get the current time.
     * @param duration the amount of seconds left to arrive
     * @return Spannable the formatted time of arrival
     */
    fun formatEstimatedTimeOfArrival(
        calendar: Calendar = Calendar.getInstance(),
        duration: Int,
    ): Spannable {
        // This changes the calendar passed in, so reusing one calendar across calls adds the
        // durations together. The default is a new instance on each call.
        calendar.add(Calendar.SECOND, duration)

        // Minutes are padded and hours are not: "9 h 05".
        val minutes = zeroPad(calendar.get(Calendar.MINUTE))
        val hours = calendar.get(Calendar.HOUR_OF_DAY).toString()
        val etaHourString = "$hours h $minutes"

        val daysString = SpannableString(etaHourString)

        // Apply bigger font to the hours and specific bigger font to "h"
        val hIndex = etaHourString.indexOf("h")
        daysString.setSpan(
            AbsoluteSizeSpan(hoursTextSize),
            0,
            hIndex,
            Spannable.SPAN_MARK_MARK,
        )
        daysString.setSpan(
            AbsoluteSizeSpan(minutesTextSize),
            hIndex + 1,
            etaHourString.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
        )
        daysString.setSpan(AbsoluteSizeSpan(hUnitSize), hIndex, hIndex + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        daysString.setSpan(FiraMediumSpan(), 0, daysString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        return daysString
    }

    /**
     * Set the format type use for the given seconds
     */
    fun setFormatType(timeFormatType: Int) {
        formatType = timeFormatType
    }
}
