package fr.galrotec.feature.nextstops.apix.converter

import android.content.Context
import android.graphics.drawable.Drawable

import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.nextstops.models.NextStopModel
import fr.galrotec.domain.nextstops.models.NextStopModel.RealTime
import fr.galrotec.domain.nextstops.models.NextStopModel.Scheduled
import fr.galrotec.domain.nextstops.models.toStringRes
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.NextTimeUiModel
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.design.repository.IconRepository

import javax.inject.Inject

/**
 * Placeholder shown when the status text cannot be resolved for the UI object.
 */
private const val PLACEHOLDER = "--"

/**
 * The converter holds state: isScheduled and impactPerturbation apply to every conversion that
 * follows until they are changed, so set them before converting.
 */
class NextStopToUiModelConverter @Inject constructor(
    private val context: Context,
    private val iconRepository: IconRepository
) : BaseConverter<NextStopModel, NextTimeUiModel>() {

    /**
     * Flag which indicates if a ui model needs to be mapped as scheduled stop or not.
     * Default is false
     */
    var isScheduled: Boolean = false

    /**
     * Perturbation impact used to pick the stroke color of the ui model.
     * Default is null
     */
    var impactPerturbation: ImpactPerturbation? = null

    /**
     * A status that resolves to null is shown as "--".
     */
    override fun doConversion(source: NextStopModel): NextTimeUiModel {
        return NextTimeUiModel(
            destinationName = source.destinationName,
            waitingText = source.resolveStatusText() ?: PLACEHOLDER,
            mission = source.servicePatternName,
            perturbationColor = when (impactPerturbation) {
                // ALERT maps to orange and CRITICAL to red. No perturbation means no stroke, and
                // any other impact maps to black.
                ImpactPerturbation.ALERT -> R.color.ratp_alert_orange
                ImpactPerturbation.CRITICAL -> R.color.ratp_alert_red
                null -> null
                else -> R.color.black
            },
            replacementLineIcon = getReplacementIcon(source),
            isFirstOrLast = source.isFirstOrLast(),
            additionalNote = (source as? NextStopModel.HasAdditionalNote)?.additionalNote
        )
    }

    /**
     * Only scheduled stops carry a replacement line. The result is null for real-time stops or
     * when no icon exists for the id.
     */
    private fun getReplacementIcon(source: NextStopModel): Drawable? {
        return (source as? Scheduled)?.let { scheduledStop ->
            iconRepository.getIconDrawableOrNull(scheduledStop.replacementLineId)
        }
    }

    /**
     * Each mode keeps only its own kind of stop. Scheduled mode formats Scheduled times, and
     * real-time mode formats every subtype but Scheduled.
     */
    private fun NextStopModel.resolveStatusText(): String? {
        return when {
            // These when blocks have no else, so a new NextStopModel subtype must be handled here
            // before it compiles.
            isScheduled -> when (this) {
                /**
                 * Next stop is not real time: displays its scheduled time.
                 */
                is Scheduled -> this.dateTime.formatToTime()

                /**
                 * Real time stops have no status text when mapped as scheduled.
                 */
                is RealTime.Fallback -> null
                is RealTime.AvailableTime -> null
                is RealTime.OtherStatus -> null
            }

            /**
             * Next stop is mapped as real time.
             */
            else -> when (this) {
                /**
                 * Next stop is not real time. Regarding real-time, we end here in a error case. Displays "--"
                 */
                is Scheduled -> null

                /**
                 * Real time waiting time in minutes.
                 */
                is RealTime.AvailableTime -> {
                    // The minutes are the format argument, e.g. 3 fills the resource's placeholder
                    // with 3.
                    context.getString(R.string.next_stops_waiting_time, this.waitingTimeInMinutes)
                }

                /**
                 * Next stop is a fallback, there is no available real time waiting times
                 */
                is RealTime.Fallback -> rawFallback

                /**
                 * Next stop has a real time status, resolved to its string resource.
                 */
                is RealTime.OtherStatus -> context.getString(this.status.toStringRes())
            }
        }
    }

    /**
     * Real-time stops always return false.
     */
    private fun NextStopModel.isFirstOrLast(): Boolean {
        return this is Scheduled && (this.isFirst || this.isLast)
    }

}
