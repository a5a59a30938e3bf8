/*
 * Formats itinerary costs and turns an ordered list of segments into step UI models for display.
 * toItinerarySteps walks the segments in order and carries the previous public transport mode,
 * which decides whether a transit step is flagged as showing its mode. Vehicle segments reset that
 * state, while walk segments leave it untouched.
 */
package fr.galrotec.feature.itineraries.mappers

import fr.galrotec.domain.itineraries.model.VehicleType
import fr.galrotec.domain.itineraries.model.cost.ItineraryCost
import fr.galrotec.domain.itineraries.model.step.PersonalVehicleSegment
import fr.galrotec.domain.itineraries.model.step.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.step.Step
import fr.galrotec.domain.itineraries.model.step.WalkSegment
import fr.galrotec.domain.itineraries.model.step.WheelSegment
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.ItineraryStepUiModel
import fr.galrotec.feature.transit.converters.toLineIconUiModel
import fr.galrotec.library.core.android.converters.getDisruptionIcon
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.utils.secondsToMinutes

/**
 * Yields the approximate prefix only when the price is inexact, then the formatted price, a
 * no-break space that keeps the symbol on the amount's line, and the currency symbol, e.g. "~" +
 * price + space + symbol.
 */
fun ItineraryCost.formatCost(): String = buildString {
    if (!isExactPrice) append(approximatePrefix)
    append(estimatedPrice.formatPrice())
    append('\u00a0')
    append(currencySymbol)
}

private const val approximatePrefix = "~"

/**
 * A null or any other picto yields null, which makes toItinerarySteps drop that walk step.
 */
fun getWalkIcon(picto: WalkSegment.WalkPicto?): Int? =
    when (picto) {
        WalkSegment.WalkPicto.CLASSIC -> R.drawable.design_ic_walk_trimmed
        WalkSegment.WalkPicto.HIKER -> R.drawable.design_ic_walk_trimmed_backpacker_fresh
        WalkSegment.WalkPicto.TIRED_HIKER -> R.drawable.design_ic_walk_trimmed_backpacker_tired
        else -> null
    }

fun List<Step.Segment>.toItinerarySteps(): List<ItineraryStepUiModel> {
    var previousModeOfTransport: BusinessMode? = null
    // mapNotNull discards walk segments whose picto has no icon.
    return mapNotNull { segment ->
        when (segment) {
            is PersonalVehicleSegment -> {
                ItineraryStepUiModel.Vehicle(
                    R.drawable.design_ic_bike,
                    null,
                    true
                ).also {
                    // Clearing the mode makes the next public transport step flag its mode again.
                    previousModeOfTransport = null
                }
            }
            is PublicTransportSegment -> {
                val modeToDisplay = segment.line.mode
                ItineraryStepUiModel.PublicTransport(
                    modeToDisplay,
                    segment.line.toLineIconUiModel(true),
                    segment.lineSituation?.assets?.iconType?.getDisruptionIcon(),
                    segment.line.hasAirConditioning,
                    previousModeOfTransport != modeToDisplay && !segment.line.isReplacementLine,
                    segment.transit?.id.orEmpty()
                ).also {
                    previousModeOfTransport = modeToDisplay
                }
            }
            is WalkSegment -> {
                getWalkIcon(segment.picto)?.let { res ->
                    ItineraryStepUiModel.Walk(
                        res,
                        segment.durationInSeconds.secondsToMinutes().toString(),
                        size == 1
                    )
                }
            }
            is WheelSegment -> {
                // This when is exhaustive over VehicleType, so a new vehicle type needs its own
                // branch here.
                val vehicleIcon = when (segment.vehicleType) {
                    VehicleType.KICKSCOOTER -> R.drawable.design_ic_kick_scooter
                    VehicleType.BICYCLE -> R.drawable.design_ic_bike
                }
                ItineraryStepUiModel.Vehicle(
                    vehicleIcon,
                    segment.provider.sausageUrl
                ).also {
                    previousModeOfTransport = null
                }
            }
        }
    }
}
