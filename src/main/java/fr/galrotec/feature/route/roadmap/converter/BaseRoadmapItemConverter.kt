/*
 * Shared formatting helpers for the roadmap item converters, turning itinerary data into display
 * text, colours and map bounds through the given Context. A CRITICAL perturbation replaces
 * durations with an "unspecified" text and hides schedule times. Null durations count as zero.
 * Null or non-positive distances and missing stop lists give null. The geometry helpers read the
 * itinerary's segment list by index, so callers must pass an index within that list.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context
import android.graphics.Color

import androidx.annotation.ColorInt

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.segment.BusSegment
import fr.galrotec.domain.itineraries.model.segment.MetroSegment
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.segment.RailSegment
import fr.galrotec.domain.itineraries.model.segment.TramwaySegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.feature.route.R
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutes
import fr.galrotec.library.design.extension.getColorCompat
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

import java.util.concurrent.TimeUnit

import kotlinx.datetime.Instant

import timber.log.Timber

/** Base Converter class for Roadmap Itinerary Item Convertor. */
internal abstract class BaseRoadmapItemConverter<in S, out D>(
    val context: Context,
) : BaseConverter<S, D>() {

    // ---------- Method ----------

    protected fun formatDuration(
        perturbation: ImpactPerturbation?,
        duration: Long?,
        hasNoDistance: Boolean = false,
    ): CharSequence {
        return if (perturbation == ImpactPerturbation.CRITICAL) {
            context.getString(R.string.route_result_roadmap_perturbation_unspecified_duration)
        } else {
            // A missing duration is treated as 0 seconds rather than hiding the text.
            val duration = duration ?: 0L
            when {
                hasNoDistance -> {
                    // The conversion truncates, so 150 seconds shows as 2 minutes.
                    val minutesDuration = TimeUnit.SECONDS.toMinutes(duration)
                    context.getString(
                        R.string.route_result_roadmap_connection,
                        minutesDuration.toString(),
                    )
                }

                else -> {
                    duration.formatSecondsToHoursMinutes(context)
                }
            }
        }
    }

    protected fun formatScheduleTime(
        perturbation: ImpactPerturbation?,
        scheduleDate: Instant?,
    ): CharSequence? {
        // The null date is checked first, so a missing date gives null whatever the perturbation.
        return when {
            scheduleDate == null -> {
                null
            }

            perturbation == ImpactPerturbation.CRITICAL -> {
                null
            }

            else -> {
                scheduleDate.formatToTime()
            }
        }
    }

    protected fun formatStopCount(segment: PublicTransportSegment): CharSequence? {
        val stopPoints = segment.details?.stopPoints

        return stopPoints?.let {
            // The count leaves out one stop point, so 5 stop points give a count of 4, used both
            // to pick the plural form and as the shown number.
            val count = stopPoints.size - 1

            val transportText = when (segment) {
                is RailSegment -> R.plurals.route_result_roadmap_train_stations
                is MetroSegment -> R.plurals.route_result_roadmap_subway_stations
                is TramwaySegment -> R.plurals.route_result_roadmap_bus_stops
                is BusSegment -> R.plurals.route_result_roadmap_bus_stops
                else -> {
                    // Any other segment type falls back to the bus-stop wording and is logged as a
                    // warning.
                    Timber.w("Mode transport non implémenté : %s", segment)
                    R.plurals.route_result_roadmap_bus_stops
                }
            }

            context.resources.getQuantityString(transportText, count, count)
        }
    }

    protected fun getDistanceDescription(distance: Double?): CharSequence? {
        return when {
            distance == null || distance <= 0 -> {
                null
            }

            // Distances are in kilometres: 0.25 becomes 250 metres, and toInt truncates, so 0.9996
            // gives 999.
            distance < 1 -> {
                val meterDistance = (distance * 1_000).toInt()
                context.getString(R.string.common_accessibility_meter, meterDistance)
            }

            else -> {
                // From 1 upward the raw Double goes to the kilometre string resource, which
                // controls the rounding.
                context.getString(R.string.common_accessibility_kilometer, distance)
            }
        }
    }

    protected fun getLatLngBounds(itinerary: Itinerary, segmentIndex: Int): LatLngBounds? {
        val geolocations = mutableListOf<LatLng>()

        // With no segment list there is nothing to frame, so no bounds are returned.
        val itinerarySegments = itinerary.itinerarySegments ?: return null
        itinerarySegments[segmentIndex].details?.allLatLngs?.let { geolocations.addAll(it) }
        // The bounds take in the previous segment's last point and the next segment's first point,
        // so the connections on both sides stay in view.
        if (segmentIndex - 1 >= 0) {
            itinerarySegments[segmentIndex - 1].details?.lastLatLng?.let { geolocations.add(it) }
        }
        if (segmentIndex + 1 < itinerarySegments.size) {
            itinerarySegments[segmentIndex + 1].details?.startLatLng?.let { geolocations.add(it) }
        }

        // Neighbours are skipped only at the ends of the list. An index outside the list makes the
        // first get throw.
        return LatLngBounds.fromLatLngs(geolocations)
    }

    @ColorInt
    protected fun getPerturbationColor(perturbation: ImpactPerturbation?): Int {
        return when (perturbation) {
            // CRITICAL maps to red and ALERT to orange. Null and every other impact map to black.
            ImpactPerturbation.CRITICAL -> context.getColorCompat(R.color.ratp_alert_red)
            ImpactPerturbation.ALERT -> context.getColorCompat(R.color.ratp_alert_orange)
            else -> Color.BLACK
        }
    }

    protected fun isAfterConnection(itinerary: Itinerary, segmentIndex: Int): Boolean {
        // This is true only for index 2 or greater whose previous segment is a WalkSegment. The
        // null-safe get gives false when there is no segment list.
        return segmentIndex - 1 > 0 &&
                itinerary.itinerarySegments?.get(segmentIndex - 1) is WalkSegment
    }
}
