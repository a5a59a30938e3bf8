/*
 * Turns a list of next stops into list items: real-time stops first, then a section header and the
 * scheduled stops. Each item gets a destination label that may start with an inline badge built
 * from servicePatternName, a time text, and a spoken description built from the destination's
 * accessibility name. A real-time stop's time comes from a fallback chain. A scheduled stop
 * compares its time with the previous scheduled stop to flag a change of hour. The IconRepository
 * is used only for a scheduled stop's replacement line icon.
 */
package fr.galrotec.feature.transit.converters

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.content.res.ResourcesCompat
import fr.galrotec.domain.transit.models.NextStop
import fr.galrotec.domain.transit.models.NextStopRealTime
import fr.galrotec.domain.transit.models.NextStopTheoretical
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.hour
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutes
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutesForAccessibility
import fr.galrotec.library.core.utils.minutesToSeconds
import fr.galrotec.library.design.MissionCodeDrawable
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.space
import fr.galrotec.library.design.repository.IconRepository
import javax.inject.Inject
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

class NextStopsToTransitItemUiModelMapper @Inject constructor(
    private val context: Context,
    private val iconRepository: IconRepository
) {

    /**
     * When the additional note is present and not blank, it goes in brackets after the time, e.g.
     * "10:42 (note)"; otherwise the time alone fills the second format argument.
     */
    private fun buildAccessibilityLabel(stop: NextStop, formattedTime: CharSequence): String {
        val note = stop.additionalNote
        val suffix = if (!note.isNullOrBlank()) "$formattedTime ($note)" else formattedTime
        return context.getString(
            R.string.transit_accessibility_direction_next_stop,
            stop.destinationName.accessibilityName,
            suffix
        )
    }

    /**
     * Without a badge, the plain display name is returned. With one, the badge is drawn inline in
     * the bold font for first or last services, followed by a space and the name.
     */
    private fun buildDestinationLabel(stop: NextStop, isFirstOrLast: Boolean): CharSequence {
        val badge = stop.servicePatternName
        if (badge.isNullOrBlank()) return stop.destinationName.displayName

        val result = SpannableStringBuilder().apply {
            val drawable = MissionCodeDrawable(
                code = badge,
                typeface = ResourcesCompat.getFont(
                    context,
                    if (isFirstOrLast) R.font.parisine_ptf_bold
                    else R.font.parisine_font_family
                )
            )
            icon(drawable, badge)
            space()
            append(stop.destinationName.displayName)
        }
        // Wrapping the builder in SpannedString returns an immutable spanned text.
        return SpannedString(result)
    }

    /**
     * Fallback order: a status label wins, then the exact departure time, then the waiting minutes
     * converted to seconds and formatted, then the raw fallback text, and an empty string when all
     * of these are missing.
     */
    private fun formatRealTimeLabel(time: NextStopRealTime): String {
        val status = time.status.toStatusLabel()
        if (status != null) {
            val label = context.getString(status)
            if (label != null) return label
        }
        val timestamp = time.dateTime
        if (timestamp != null) return timestamp.formatToTime()
        val minutes = time.waitingTimeInMinutes
        val waitingTime = minutes?.minutesToSeconds()
            ?.formatSecondsToHoursMinutes(context)
        return waitingTime ?: time.rawFallback.orEmpty()
    }

    /**
     * Follows the same chain as formatRealTimeLabel except that the waiting time uses the
     * accessibility formatter, so the spoken text can differ from the visible one.
     */
    private fun formatRealTimeAccessibilityLabel(time: NextStopRealTime): String {
        val status = time.status.toStatusLabel()
        if (status != null) {
            val label = context.getString(status)
            if (label != null) return label
        }
        val timestamp = time.dateTime
        if (timestamp != null) return timestamp.formatToTime()
        val minutes = time.waitingTimeInMinutes
        val waitingTime = minutes?.minutesToSeconds()
            ?.formatSecondsToHoursMinutesForAccessibility(context)
        return waitingTime ?: time.rawFallback.orEmpty()
    }

    /**
     * Puts a 12 dp animated real-time icon and a space before the time.
     */
    private fun buildRealTimeText(formattedTime: String): CharSequence {
        val result = SpannableStringBuilder().apply {
            icon(
                context = context,
                drawableId = R.drawable.ic_real_time_wave_animated,
                width = 12.dpToPx,
                height = 12.dpToPx
            )
            space()
            append(formattedTime)
        }
        return SpannedString(result)
    }

    /**
     * Real-time items never flag a new hour and always use the regular badge font, because
     * isFirstOrLast is passed as false.
     */
    private fun toRealTimeUiModel(time: NextStopRealTime): TransitItemUiModel.NextStop {
        return TransitItemUiModel.NextStop(
            destinationName = buildDestinationLabel(time, isFirstOrLast = false),
            nextStop = buildRealTimeText(formatRealTimeLabel(time)),
            nextStopAdditionalNote = time.additionalNote,
            isNewHourOfDay = false,
            contentDescription = buildAccessibilityLabel(
                time,
                formatRealTimeAccessibilityLabel(time)
            )
        )
    }

    @OptIn(ExperimentalTime::class)
    private fun toTheoreticalUiModel(
        theoretical: NextStopTheoretical,
        previousDateTime: Instant?
    ): TransitItemUiModel.NextStop {
        val formattedTime = theoretical.dateTime.formatToTime()
        // isNewHourOfDay is true when the hour differs from the previous scheduled stop's hour. It
        // is always true for the first stop, because a null previous hour never equals a real one.
        // E.g. 10:55 then 11:05 flags the second stop, while 11:05 then 11:20 does not.
        return TransitItemUiModel.NextStop(
            destinationName = buildDestinationLabel(theoretical, isFirstOrLast = theoretical.isFirstOrLast),
            nextStop = formattedTime,
            nextStopAdditionalNote = theoretical.additionalNote,
            isNewHourOfDay = previousDateTime?.toCalendar()?.hour != theoretical.dateTime.toCalendar().hour,
            contentDescription = buildAccessibilityLabel(
                theoretical,
                theoretical.dateTime.formatToTime()
            ),
            replacementLineIcon = iconRepository.getIconDrawableOrNull(theoretical.replacementLineId),
            isFirstOrLast = theoretical.isFirstOrLast
        )
    }

    fun map(nextStops: List<NextStop>): List<TransitItemUiModel> {
        // Splitting by type keeps the input order within each group but puts every real-time stop
        // ahead of every scheduled one, however the input interleaves them.
        val realTimes = nextStops.filterIsInstance<NextStopRealTime>()
        val theoretical = nextStops.filterIsInstance<NextStopTheoretical>()

        val realTimeItems = realTimes.map { toRealTimeUiModel(it) }
        // The previous time comes from the scheduled list alone, so real-time stops never affect
        // the hour flag; at index 0, getOrNull(-1) gives null.
        val theoreticalItems = theoretical.mapIndexed { index, stop ->
            toTheoreticalUiModel(stop, theoretical.getOrNull(index - 1)?.dateTime)
        }

        return buildList {
            addAll(realTimeItems)
            // The header is added only when at least one scheduled stop exists, so an empty input
            // gives an empty list.
            if (theoreticalItems.isNotEmpty()) {
                add(TransitItemUiModel.Section(R.string.next_stops_scheduled_disclaimer_short))
                addAll(theoreticalItems)
            }
        }
    }
}
