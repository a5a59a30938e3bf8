/*
 * Holds one log entry: its level, tag, message and a timestamp text that defaults to the time of
 * construction. It can be serialized with kotlinx.serialization. toString joins date, level code,
 * tag and message with four spaces between each.
 */
package com.calvevel.utils

import androidx.annotation.IntRange
import androidx.annotation.VisibleForTesting
import java.util.Calendar
import kotlinx.serialization.Serializable

@Serializable
data class LogLine @JvmOverloads constructor(@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
                 val logLevel: LOG,
                 @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
                 val tag: String,
                 @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
                 val message: String,
                 @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
                 val date: String = getDate()) {

    /**
     * Rebuilds a line from a stored level code; unknown codes map to NONE.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    constructor(logLevelValue: String, tag: String, message: String, date: String) : this(LOG.fromValue(logLevelValue), tag, message, date)

    override fun toString(): String {
        return "$date    ${logLevel.value}    $tag    $message"
    }

    companion object {
        @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
        fun getDate(calendar: Calendar = Calendar.getInstance()): String {
            return StringBuilder()
                .append((calendar.get(Calendar.MONTH) + 1).intToString(2))
                .append("-")
                .append((calendar.get(Calendar.DAY_OF_MONTH)).intToString(2))
                .append(" ")
                .append((calendar.get(Calendar.HOUR_OF_DAY)).intToString(2))
                .append(":")
                .append((calendar.get(Calendar.MINUTE)).intToString(2))
                .append(":")
                .append((calendar.get(Calendar.SECOND)).intToString(2))
                .append(".")
                .append((calendar.get(Calendar.MILLISECOND)).intToString(3))
                .toString()
        }

        @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
        fun @receiver:IntRange(from = 0) Int.intToString(forceLenght: Int): String {
            val sb = StringBuilder().append(this)
            while (sb.length < forceLenght) {
                sb.insert(0, "0")
            }
            return sb.toString()
        }
    }
}
