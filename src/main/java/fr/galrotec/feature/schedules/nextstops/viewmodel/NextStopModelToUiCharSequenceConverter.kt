/*
 * Turns one next stop into styled display text: an optional mission-code badge drawn as an inline
 * icon, followed by text chosen by the stop's variant. That text is a waiting time, a status
 * label, the raw fallback text or a scheduled clock time. Every branch of convert calls
 * appendMissionCode before appending its text, so the badge always comes first. The result is
 * frozen into a SpannedString.
 */
package fr.galrotec.feature.schedules.nextstops.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.content.res.ResourcesCompat
import fr.galrotec.domain.nextstops.models.NextStopModel
import fr.galrotec.domain.nextstops.models.toStringRes
import fr.galrotec.feature.route.result.ui.MissionCodeDrawable
import fr.galrotec.feature.schedules.R
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutes
import fr.galrotec.library.core.utils.minutesToSeconds
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.space
import javax.inject.Inject

class NextStopModelToUiCharSequenceConverter @Inject constructor(
    private val application: Application
) {
    fun convert(nextStopModel: NextStopModel): CharSequence {
        val spannable = SpannableStringBuilder()

        when (nextStopModel) {
            is NextStopModel.RealTime.AvailableTime -> {
                appendMissionCode(spannable, nextStopModel.servicePatternName)
                // The waiting time is given in minutes and converted to seconds before formatting
                // as hours and minutes, so 75 minutes becomes 4500 seconds.
                spannable.append(
                    nextStopModel.waitingTimeInMinutes.minutesToSeconds()
                        .formatSecondsToHoursMinutes(application)
                )
            }

            is NextStopModel.RealTime.OtherStatus -> {
                appendMissionCode(spannable, nextStopModel.servicePatternName)
                spannable.append(
                    application.getString(nextStopModel.status.toStringRes())
                )
            }

            is NextStopModel.RealTime.Fallback -> {
                appendMissionCode(spannable, nextStopModel.servicePatternName)
                spannable.append(nextStopModel.rawFallback)
            }

            is NextStopModel.Scheduled -> {
                appendMissionCode(spannable, nextStopModel.servicePatternName)
                spannable.append(
                    nextStopModel.dateTime.formatToTime()
                )
            }
        }

        // Copying into a SpannedString keeps the icon spans, but the returned text cannot be
        // changed by the caller.
        return SpannedString(spannable)
    }

    /**
     * Does nothing for a null mission code. Otherwise it appends the badge icon, using the code as
     * its description, then a space so the badge does not touch the following text.
     */
    private fun appendMissionCode(spannable: SpannableStringBuilder, missionCode: String?) {
        missionCode?.let {
            // The font is looked up on every call and may be null; it is passed to the drawable as
            // is.
            val parisineFont = ResourcesCompat.getFont(application, R.font.parisine_font_family)

            spannable.icon(
                drawable = MissionCodeDrawable(
                    missionCode = missionCode,
                    parisineTypeface = parisineFont
                ),
                description = missionCode
            )

            spannable.space()
        }
    }
}
