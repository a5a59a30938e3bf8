/*
 * Turns a NextStopsModel into the flat row list of a schedules screen. Real-time stops come first.
 * Scheduled stops follow only when there are any, and a short disclaimer Section is placed before
 * them. Each row gets a destination label, which may carry a drawn service-pattern badge, plus a
 * time or status text and a spoken description. The description reuses that text and adds any
 * additional note. Strings, fonts and icons come from the injected Application, and replacement
 * line icons come from the IconRepository.
 */
package fr.galrotec.feature.schedules.nextstops.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import fr.galrotec.domain.nextstops.models.NextStopModel
import fr.galrotec.domain.nextstops.models.NextStopsModel
import fr.galrotec.domain.nextstops.models.toStringRes
import fr.galrotec.feature.route.result.ui.MissionCodeDrawable
import fr.galrotec.feature.schedules.R
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.hour
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutes
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutesForAccessibility
import fr.galrotec.library.core.utils.minutesToSeconds
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.space
import fr.galrotec.library.design.repository.IconRepository
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import java.util.Calendar
import javax.inject.Inject

class NextStopsModelToSchedulesItemUiModelsConverter @Inject constructor(
    private val application: Application,
    private val iconRepository: IconRepository
) {

    fun convert(source: NextStopsModel): List<SchedulesItemUiModel> {
        return buildList {
            val nextStopsRealTime = source.nextStopsRealTime.map { stop ->
                createRealTimeStop(stop)
            }
            val disclaimer = SchedulesItemUiModel.Section(R.string.next_stops_scheduled_disclaimer_short)
            // Each scheduled stop is paired with the dateTime of the stop before it, and
            // getOrNull(-1) gives null for the first one. For 10:05, 10:20 and 11:02 the rows get
            // showTime true, false and true.
            val nextStopsScheduled = source.nextStopsScheduled.mapIndexed { i, stop ->
                createScheduledStop(
                    stop,
                    source.nextStopsScheduled.getOrNull(i - 1)?.dateTime
                )
            }

            addAll(nextStopsRealTime)
            // The disclaimer is added only when scheduled rows exist, so an empty scheduled list
            // gives real-time rows alone. An empty real-time list still gives the disclaimer
            // followed by the scheduled rows.
            if (nextStopsScheduled.isNotEmpty()) {
                add(disclaimer)
                addAll(nextStopsScheduled)
            }
        }
    }

    /**
     * The when covers AvailableTime, OtherStatus and Fallback, and every branch sets
     * isNewHourOfDay to false.
     */
    private fun createRealTimeStop(stop: NextStopModel.RealTime) =
        when (stop) {
            is NextStopModel.RealTime.AvailableTime -> {
                // Minutes are converted to seconds before formatting, so 5 minutes becomes 300
                // seconds. The visible text and the spoken description use two different
                // formatters for the same value.
                SchedulesItemUiModel.NextStop(
                    destinationName = buildDestinationText(stop),
                    nextStop = buildRealTimeText(
                        formatSecondsToHoursMinutes(
                            minutesToSeconds(stop.waitingTimeInMinutes),
                            application
                        )
                    ),
                    nextStopAdditionalNote = stop.additionalNote,
                    isNewHourOfDay = false,
                    contentDescription = buildDirectionDescription(
                        stop,
                        formatSecondsToHoursMinutesForAccessibility(
                            minutesToSeconds(stop.waitingTimeInMinutes),
                            application
                        )
                    )
                )
            }

            is NextStopModel.RealTime.OtherStatus -> {
                // The status enum is mapped to a string resource, and that string is resolved once
                // for display and once for the description.
                SchedulesItemUiModel.NextStop(
                    destinationName = buildDestinationText(stop),
                    nextStop = buildRealTimeText(
                        text = application.getString(
                            stop.status.toStringRes()
                        )
                    ),
                    nextStopAdditionalNote = stop.additionalNote,
                    isNewHourOfDay = false,
                    contentDescription = buildDirectionDescription(
                        stop,
                        application.getString(stop.status.toStringRes())
                    )
                )
            }

            is NextStopModel.RealTime.Fallback -> {
                // The raw fallback text is shown and spoken exactly as received.
                SchedulesItemUiModel.NextStop(
                    destinationName = buildDestinationText(stop),
                    nextStop = buildRealTimeText(
                        text = stop.rawFallback,
                    ),
                    nextStopAdditionalNote = stop.additionalNote,
                    isNewHourOfDay = false,
                    contentDescription = buildDirectionDescription(stop, stop.rawFallback)
                )
            }
        }

    /**
     * The animated real-time icon is placed before the text, so every real-time row starts with
     * it.
     */
    private fun buildRealTimeText(text: String) = buildSpannedString {
        icon(application, R.drawable.ic_real_time_wave_animated)
        append(text)
    }

    /**
     * The lastEntryDateTime parameter is null for the first scheduled stop, and that null forces
     * its time to be shown.
     */
    private fun createScheduledStop(
        stop: NextStopModel.Scheduled,
        lastEntryDateTime: Calendar?
    ) = SchedulesItemUiModel.NextStop(
        destinationName = buildDestinationText(
            model = stop,
            isBold = (stop.isFirst || stop.isLast)
        ),
        schedule = stop.dateTime.formatToTime(),
        nextStopAdditionalNote = stop.additionalNote,
        showTime = (lastEntryDateTime == null || lastEntryDateTime.hour != stop.dateTime.hour),
        contentDescription = buildDirectionDescription(stop, stop.dateTime.formatToTime()),
        replacementLineIcon = iconRepository.getIconDrawableOrNull(stop.replacementLineId),
        areFarEntriesReplacedWithLines = stop.isFirst || stop.isLast
    )

    /**
     * When servicePatternName is null or blank, the plain destinationName is returned. Otherwise
     * the result is a badge drawn with the chosen font, then a space, then the name, copied into
     * an immutable SpannedString. Callers pass isBold only for the first or last scheduled stop.
     */
    private fun buildDestinationText(
        model: NextStopModel,
        isBold: Boolean = false
    ): CharSequence = model.servicePatternName?.let { servicePatternName ->
        if (servicePatternName.isBlank()) {
            model.destinationName
        } else {
            SpannableStringBuilder().apply {
                // The badge icon is given the service pattern text as its content description, so
                // screen readers can read it.
                icon(
                    drawable = MissionCodeDrawable(
                        missionCode = servicePatternName,
                        font = ResourcesCompat.getFont(
                            application,
                            if (isBold) R.font.parisine_ptf_bold else R.font.parisine_font_family
                        )
                    ),
                    contentDescription = servicePatternName
                )
                space()
                append(model.destinationName)
            }.let(::SpannedString)
        }
    } ?: model.destinationName

    private fun buildDirectionDescription(model: NextStopModel, nextStopContentDescription: CharSequence): String {
        // The non-blank note goes in parentheses after the stop text, so "5 min" with the note
        // "Quai 2" becomes "5 min (Quai 2)". Models that do not implement HasAdditionalNote add
        // nothing.
        val content = buildString {
            append(nextStopContentDescription)
            when (model) {
                is NextStopModel.HasAdditionalNote -> {
                    if (model.additionalNote.isNullOrBlank().not()) {
                        append(" ")
                        append("(${model.additionalNote})")
                    }
                }
            }
        }
        // The combined text and the destination name fill the accessibility template, and the
        // result is the row's contentDescription.
        return application.getString(
            R.string.schedules_accessibility_direction_next_stop,
            model.destinationName,
            content
        )
    }
}
