/*
 * Builds a styled one-line summary of upcoming departures from an itinerary next-stops result. The
 * result's variant picks the real-time or the scheduled text converter, and any text it returns
 * starts the summary. When the mutable fromName has been set before the call, a bold, dimmed
 * "from" label follows it. fromName is shared converter state that is never reset here, so its
 * value carries into every later conversion until the caller changes it. The builder is finally
 * copied into an immutable SpannedString.
 */
package fr.galrotec.feature.route.result.viewmodel

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.annotation.WorkerThread

import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.model.ItineraryNextStopsResult
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.design.extension.getColorCompat
import fr.galrotec.library.design.extension.space

import javax.inject.Inject

internal class NextStopsToSummaryTextConverter @Inject constructor(
    private val app: Application,
    private val nextStopToRealTimeTextConverter: NextStopsToRealTimeTextConverter,
    private val nextStopToScheduledTextConverter: NextStopsToScheduledTimeTextConverter,
) : BaseConverter<ItineraryNextStopsResult, CharSequence>() {

    // ---------- Fields ----------

    var fromName: String? = null

    // ---------- Method ----------

    @WorkerThread
    override fun doConversion(source: ItineraryNextStopsResult): CharSequence =
        SpannableStringBuilder().apply {
            // times
            val times = when (source) {
                is ItineraryNextStopsResult.RealTime -> {
                    nextStopToRealTimeTextConverter.convertOrNull(source.nextStops)
                }

                is ItineraryNextStopsResult.Scheduled -> {
                    nextStopToScheduledTextConverter.convertOrNull(source.nextStops)
                }
            }
            // convertOrNull can give null, and then the summary holds only the optional "from"
            // label.
            if (times != null) append(times)

            // from name
            fromName?.let { fromName ->
                space()

                val spans = arrayOf<Any>(
                    StyleSpan(Typeface.BOLD),
                    ForegroundColorSpan(app.getColorCompat(R.color.black_50)),
                )
                // The start index is read after space(), so the spans cover only the label and not
                // the separator or the times before it.
                val startIndex = length
                append(app.getString(R.string.route_result_next_stops_from, fromName))

                // Both spans share the same range; INCLUSIVE_EXCLUSIVE means text inserted at the
                // label's start would take the style, but text appended after it would not.
                spans.forEach { span ->
                    setSpan(
                        span,
                        startIndex,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }.let { SpannedString(it) }
}
