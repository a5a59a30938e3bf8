/*
 * Formats up to three scheduled departures as clock times joined by commas and wraps them in an
 * unstyled SpannedString; an empty list returns null instead of empty text.
 */
package fr.galrotec.feature.route.result.viewmodel

import android.text.SpannableStringBuilder
import android.text.SpannedString
import fr.galrotec.domain.nextstops.models.NextStopModel
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.formatToTime
import javax.inject.Inject

class NextStopsToScheduledTimeTextConverter @Inject constructor() : BaseConverter<List<NextStopModel.Scheduled>, CharSequence?>() {
    companion object {
        private const val MAX_TIMES = 3
    }

    override fun doConversion(source: List<NextStopModel.Scheduled>): CharSequence? {
        if (source.isEmpty()) return null

        return SpannedString(
            SpannableStringBuilder().apply {
                // Departures beyond MAX_TIMES are dropped, e.g. five schedules give three times
                // and two separators.
                val times = source.take(MAX_TIMES)
                    .joinToString(", ") { it.dateTime.formatToTime() }

                append(times)
            },
        )
    }
}
