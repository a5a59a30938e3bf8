/*
 * Labels a date relative to a reference day, compared at day precision, as today, tomorrow or
 * yesterday from string resources or else as a weekday pattern, then capitalizes the label for the
 * locale.
 */
package fr.galrotec.library.core.utils

import android.app.Application
import fr.galrotec.library.core.R
import fr.galrotec.library.core.extension.capitalizeLocalized
import fr.galrotec.library.core.extension.weekNumber
import fr.galrotec.library.core.extension.plusDays
import fr.galrotec.library.core.extension.truncatedToDays
import java.util.Calendar
import javax.inject.Inject

class LocalDateFormatter @Inject constructor(
    private val application: Application
) {
    fun format(now: Calendar, date: Calendar): String {
        val nowTruncated: Calendar = now.truncatedToDays()
        val dateTruncated: Calendar = date.truncatedToDays()
        return when {
            dateTruncated isEqual nowTruncated -> application.getString(R.string.common_today)
            dateTruncated isEqual nowTruncated.plusDays(1) -> application.getString(R.string.common_tomorrow)
            dateTruncated isEqual nowTruncated.plusDays(-1) -> application.getString(R.string.common_yesterday)
            // Only the weekday name is shown for a date in the same week number, after the
            // reference midnight and within seven days of it, such as a later day this week; other
            // dates also show day and month.
            date.weekNumber == nowTruncated.weekNumber && date.after(nowTruncated) &&
                date.before(nowTruncated.plusDays(7)) -> date.format("EEEE")
            else -> date.format("EEEE dd MMMM")
        }.capitalizeLocalized()
    }
}
