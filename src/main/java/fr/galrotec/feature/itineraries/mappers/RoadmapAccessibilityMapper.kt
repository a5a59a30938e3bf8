/*
 * Builds the text a screen reader speaks for an itinerary's roadmap from Android string resources:
 * a header summary, the cost and eco comparator lines, and one text per segment or point. The
 * header joins the segment summary, the trip duration, the cost text from
 * getCostContentDescription and an accessibility mention with ". ". Smaller parts inside each text
 * are joined with DELIMITER, and NO_BREAKING_SPACE keeps a value on the same line as the word
 * before it.
 */
package fr.galrotec.feature.itineraries.mappers

import android.content.Context
import androidx.annotation.StringRes
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.VehicleType
import fr.galrotec.domain.itineraries.model.segments
import fr.galrotec.domain.itineraries.model.step.AccessPoint
import fr.galrotec.domain.itineraries.model.step.AddressPoint
import fr.galrotec.domain.itineraries.model.step.DockingStationPoint
import fr.galrotec.domain.itineraries.model.step.HubPoint
import fr.galrotec.domain.itineraries.model.step.MicromobilityParkingZonePoint
import fr.galrotec.domain.itineraries.model.step.MicromobilityPoint
import fr.galrotec.domain.itineraries.model.step.PersonalVehicleSegment
import fr.galrotec.domain.itineraries.model.step.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.step.Step
import fr.galrotec.domain.itineraries.model.step.WalkSegment
import fr.galrotec.domain.itineraries.model.step.WheelSegment
import fr.galrotec.feature.itineraries.R
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutesForAccessibility
import fr.galrotec.library.core.utils.secondsToMinutes

/**
 * A saved address uses its full address only when it is of type ADDRESS and not blank; any other
 * saved point falls back to its name, or to an empty string when the name is null.
 */
private fun getPointDescription(routeSearchPoint: RouteSearchPoint, context: Context): String =
    when (routeSearchPoint) {
        is RouteSearchPoint.MyLocation -> context.getString(R.string.route_search_my_location)
        is RouteSearchPoint.Saved -> {
            when {
                routeSearchPoint.historyPointType == HistoryPoint.Type.ADDRESS && routeSearchPoint.fullNameAddress.isNotBlank() -> routeSearchPoint.fullNameAddress
                else -> routeSearchPoint.name.orEmpty()
            }
        }
    }

// region Header content description
fun ItineraryPlusPlus.getHeaderContentDescription(context: Context): String {
    val durationText = this.duration.formatSecondsToHoursMinutesForAccessibility(context = context)
    val accessibleItineraryMention = context.getString(R.string.route_result_roadmap_accessibility_trip_duration, durationText)
    val costContentDescription = getCostContentDescription(context)

    // listOfNotNull drops the cost text when it is null and the accessibility mention when the
    // itinerary is not accessible; the segment summary is always kept, even when empty.
    return listOfNotNull(
        this.segments.describeSegments(context),
        accessibleItineraryMention,
        costContentDescription,
        if (this.isAccessible) context.getString(R.string.route_result_title_accessibility) else null
    ).joinToString(". ")
}

// region Segments description
private fun List<Step.Segment>.describeSegments(context: Context): String =
    StringBuilder().apply {
        // Every segment is followed by DELIMITER and the trailing one is removed afterwards, so a
        // walk then a bus reads as the walk text, ", " and then the line name.
        this@describeSegments.forEach {
            when (it) {
                is WalkSegment -> append(context.getString(R.string.route_result_roadmap_summary_accessibility_walk, it.durationInSeconds.formatSecondsToHoursMinutesForAccessibility(context)))
                is PublicTransportSegment -> {
                    append(it.line.lineNameLabels.accessibilityName)
                    // The air conditioning mention is attached with a non-breaking space so it
                    // stays on the same line as the line name.
                    if (it.line.hasAirConditioning) {
                        append(NO_BREAKING_SPACE)
                        append(context.getString(R.string.segment_summary_label_accessibility_air_conditioned))
                    }
                }
                is WheelSegment -> append(it.describeMicromobility(context))
                is PersonalVehicleSegment -> append(context.getString(R.string.route_result_roadmap_summary_accessibility_bicycle, it.durationInSeconds.formatSecondsToHoursMinutesForAccessibility(context)))
            }
            append(DELIMITER)
        }
    }.toString().removeSuffix(DELIMITER)

/**
 * The vehicle type picks the scooter or bicycle string; an empty provider name switches to the
 * default text, which has no provider placeholder.
 */
private fun WheelSegment.describeMicromobility(context: Context) =
    when (this.vehicleType) {
        VehicleType.KICKSCOOTER -> {
            val providerName = this.provider.name

            if (providerName.isEmpty()) {
                context.getString(R.string.route_result_roadmap_summary_accessibility_micromobility_kick_scooter_default)
            } else {
                context.getString(R.string.route_result_roadmap_summary_accessibility_micromobility_kick_scooter, providerName)
            }
        }
        VehicleType.BICYCLE -> {
            val providerName = this.provider.name

            if (providerName.isEmpty()) {
                context.getString(R.string.route_result_roadmap_summary_accessibility_micromobility_bicycle_default)
            } else {
                context.getString(R.string.route_result_roadmap_summary_accessibility_micromobility_bicycle, providerName)
            }
        }
    }

private const val DELIMITER = ", "
/**
 * This is a Char, so it is appended as a single non-breaking space character.
 */
private const val NO_BREAKING_SPACE = '\u00a0'
// endregion

// region Cost content description
fun ItineraryPlusPlus.getCostContentDescription(context: Context): String? {
    // The special fare text is used in two ways: it is appended after the price, or it is returned
    // alone when no price can be spoken.
    val specialFareTitle = when {
        this.hasSpecialFare -> context.getString(R.string.route_roadmap_itinerary_special_fare_accessibility)
        else -> null
    }

    // The price text is returned early, out of the inline let blocks, only when a cost exists, is
    // an exact price and has a non-empty currency symbol. The symbol is appended right after the
    // formatted price, with no space. Otherwise the result is the special fare text, or null when
    // there is none.
    this.cost?.let { cost ->
        if (cost.isExactPrice) {
            cost.currencySymbol.ifEmpty { null }?.let { currencySymbol ->
                return buildString {
                    append(context.getString(R.string.route_roadmap_itinerary_cost_accessibility, cost.estimatedPrice.formatPrice()))
                    append(currencySymbol)
                    if (specialFareTitle != null) {
                        append(DELIMITER)
                        append(specialFareTitle)
                    }
                }
            }
        }
    }
    return specialFareTitle
}
// endregion

// region EcoComparator details
fun ItineraryPlusPlus.getEcoComparatorContentDescription(context: Context): String {
    // A missing eco comparator or a missing value gives the "- -" placeholder through formatGrams
    // instead of failing.
    val transportEmissions = this.ecoComparator?.transportEmissions.formatGrams(context)
    val carEmissions = this.ecoComparator?.personalCarEmissions.formatGrams(context)
    val calories = this.calorie.formatKilocalories(context)

    return context.getString(R.string.route_result_roadmap_eco_comparator_accessibility, transportEmissions, carEmissions, calories)
}

private fun Double?.formatGrams(context: Context): String {
    // toInt truncates toward zero, so 152.9 g is read as 152.
    return this?.toInt()?.let { context.getString(R.string.common_accessibility_gram, it) } ?: "- -"
}

private fun Double?.formatKilocalories(context: Context): String {
    return this?.toInt()?.let { context.getString(R.string.common_accessibility_kilocalorie, it) } ?: "- -"
}
// endregion

// region Segments content description
fun WalkSegment.getContentDescription(context: Context): String {
    return context.getString(R.string.route_result_roadmap_accessibility_walk) + this.describeSegmentDetails(context)
}

fun WheelSegment.getContentDescription(context: Context): String {
    return context.getString(
        when (this.vehicleType) {
            VehicleType.BICYCLE -> R.string.route_result_roadmap_accessibility_bicycle
            VehicleType.KICKSCOOTER -> R.string.route_result_roadmap_accessibility_kick_scooter
        }
    ) + this.describeSegmentDetails(context)
}

fun PersonalVehicleSegment.getContentDescription(context: Context): String {
    return context.getString(R.string.route_result_roadmap_accessibility_bicycle) + this.describeSegmentDetails(context)
}

private fun Step.Segment.describeSegmentDetails(context: Context): String =
    buildString {
        // The distance part is added only when formatDistance yields text, while DELIMITER and the
        // duration are always added; a null or zero length gives the label, then ", ", then the
        // duration.
        this@describeSegmentDetails.lengthInKilometers?.formatDistance(context)?.let {
            append(NO_BREAKING_SPACE)
            append(it)
        }
        append(DELIMITER)
        append(this@describeSegmentDetails.durationInSeconds.formatSecondsToHoursMinutesForAccessibility(context))
    }

private fun Double?.formatDistance(context: Context): String? =
    when {
        // Zero and negative lengths are treated as unknown. Below one kilometre the value is read
        // in whole metres, so 0.3456 km gives 345; from 1.0 upward the kilometre string gets the
        // raw Double.
        this == null || this <= 0 -> null
        this < 1 -> context.getString(R.string.common_accessibility_meter, (this * 1000).toInt())
        else -> context.getString(R.string.common_accessibility_kilometer, this)
    }
// endregion

// region MicroMobility point details
private fun StringBuilder.appendCount(count: Int?, @StringRes res: Int, context: Context) {
    // A null count adds nothing at all, not even the space; the count is passed to the string as
    // text.
    count?.let {
        this.append(NO_BREAKING_SPACE)
        this.append(context.getString(res, it.toString()))
    }
}

fun DockingStationPoint.getContentDescription(context: Context): String {
    return buildString {
        append(name.accessibilityName)
        // At a departure station the mechanical and e-bike counts are read, and at an arrival the
        // stand count; the time is added in both cases.
        if (isDeparture) {
            appendCount(mechanical, R.string.roadmap_segment_transport_bicycle_mechanical_accessibility, context)
            appendCount(ebike, R.string.roadmap_segment_transport_bicycle_electrical_accessibility, context)
        } else {
            appendCount(availableStands, R.string.roadmap_segment_transport_bicycle_parking_accessibility, context)
        }
        append(NO_BREAKING_SPACE)
        append(context.getString(R.string.route_result_roadmap_accessibility_at, this@getContentDescription.dateTime.formatToTime()))
    }
}

fun MicromobilityParkingZonePoint.getContentDescription(context: Context): String {
    return name.accessibilityName + DELIMITER + context.getString(R.string.route_result_roadmap_accessibility_at, this.dateTime.formatToTime())
}

fun MicromobilityPoint.getContentDescription(context: Context): String {
    val type = when (this.vehicleType) {
        VehicleType.BICYCLE -> R.string.route_result_roadmap_accessibility_bicycle
        VehicleType.KICKSCOOTER -> R.string.route_result_roadmap_accessibility_kick_scooter
    }

    return StringBuilder().apply {
        append(context.getString(type))
        append(DELIMITER)
        append(context.getString(R.string.route_result_roadmap_accessibility_at, this@getContentDescription.dateTime.formatToTime()))
    }.toString()
}
// endregion

// region Stations points details
fun HubPoint.getContentDescription(context: Context): String {
    val duration = this.durationInSeconds.secondsToMinutes()
    return context.getString(R.string.route_result_roadmap_accessibility_connection, duration.toString())
}

fun AddressPoint.getContentDescription(context: Context, departurePoint: RouteSearchPoint, arrivalPoint: RouteSearchPoint): String {
    return buildString {
        append(
            when (this@getContentDescription.pictoType) {
                // The pin picture is described by the departure search point and the arrival
                // picture by the arrival search point.
                AddressPoint.PictoType.PIN -> getPointDescription(departurePoint, context)
                AddressPoint.PictoType.ARRIVAL_POINT -> getPointDescription(arrivalPoint, context)
            }
        )
        append(NO_BREAKING_SPACE)
        append(context.getString(R.string.route_result_roadmap_accessibility_at, this@getContentDescription.dateTime.formatToTime()))
    }
}

fun AccessPoint.getContentDescription(context: Context): String {
    val departureName = context.getString(if (this@getContentDescription.isEntrance) R.string.route_result_roadmap_entrance_title_at else R.string.route_result_roadmap_exit_title_at)
    val accessNumber = this.entrance?.number?.let { context.getString(R.string.route_result_roadmap_accessibility_acces_number, it) }

    // Null parts are left out and a full stop follows the last part, so an exit with no entrance
    // data reads as just the exit title followed by ".".
    return listOfNotNull(
        departureName,
        accessNumber,
        this.entrance?.labels,
        this.entrance?.otherMentions,
        this.entrance?.mentions
    ).joinToString(DELIMITER, postfix = ".")
}
// endregion
