/*
 * Turns live next-departure data into one styled line: an animated real-time icon followed by at
 * most three departures separated by commas. Each departure contributes an optional mission-code
 * badge drawn in the Parisine font, then its waiting text, chosen by its RealTime subtype. An
 * empty list returns null instead of a line holding only the icon.
 */
package fr.galrotec.feature.route.result.viewmodel

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.content.res.ResourcesCompat
import fr.galrotec.domain.nextstops.models.NextStopModel
import fr.galrotec.domain.nextstops.models.toStringRes
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.MissionCodeDrawable
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.space
import javax.inject.Inject

class NextStopsToRealTimeTextConverter @Inject constructor(
    private val context: Context,
) : BaseConverter<List<NextStopModel.RealTime>, CharSequence?>() {
    companion object {
        private const val MAX_STOPS = 3
    }

    override fun doConversion(source: List<NextStopModel.RealTime>): CharSequence? {
        if (source.isEmpty()) return null

        return SpannedString(
            SpannableStringBuilder().apply {
                icon(context, R.drawable.ic_real_time_wave_animated)
                val nextStops = source.take(MAX_STOPS)
                // Commas go only between entries: five departures show as three entries "A, B, C"
                // with no trailing comma.
                nextStops.forEachIndexed { index, nextStop ->
                    appendServicePattern(nextStop)
                    appendWaitingStatus(nextStop)
                    if (index < nextStops.size - 1) {
                        append(", ")
                    }
                }
            },
        )
    }

    private fun SpannableStringBuilder.appendServicePattern(nextStop: NextStopModel.RealTime) {
        // A null or blank pattern name adds neither badge nor space; the badge uses the code as
        // its content description.
        nextStop.servicePatternName?.also {
            val missionCode = it.takeIf(String::isNotBlank) ?: return@also

            val missionCodeDrawable =
                MissionCodeDrawable(missionCode, ResourcesCompat.getFont(context, R.font.parisine_font_family))
            icon(drawable = missionCodeDrawable, contentDescription = missionCode)
            space()
        }
    }

    private fun SpannableStringBuilder.appendWaitingStatus(nextStop: NextStopModel.RealTime) {
        // The when covers every RealTime subtype: minutes fill the waiting-time string, other
        // statuses map to their own string resource, and fallbacks use their raw text.
        val text: String? = when (nextStop) {
            is NextStopModel.RealTime.AvailableTime ->
                context.getString(
                    R.string.next_stops_waiting_time,
                    nextStop.waitingTimeInMinutes,
                )
            is NextStopModel.RealTime.OtherStatus -> context.getString(nextStop.status.toStringRes())
            is NextStopModel.RealTime.Fallback -> nextStop.rawFallback
        }

        append(text!!)
    }
}
