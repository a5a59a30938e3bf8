package fr.galrotec.feature.route.common.converter

import android.app.Application

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.R
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutesForAccessibility

import javax.inject.Inject

/**
 * Transform an [Itinerary] into an "duration" description.
 * The return value can be directly used in a [TextView].
 */
class ItineraryToSummaryDurationDescriptionConverter @Inject constructor(
    private val application: Application,
): BaseConverter<Itinerary, CharSequence>() {

    override fun doConversion(source: Itinerary): CharSequence {
        // This uses the accessibility variant of the duration formatter, which is inserted into
        // the trip-duration sentence for screen readers, unlike the visual styled text.
        return application.getString(
            R.string.route_result_roadmap_accessibility_trip_duration,
            formatSecondsToHoursMinutesForAccessibility(source.duration.toLong(), application)
        )
    }
}
