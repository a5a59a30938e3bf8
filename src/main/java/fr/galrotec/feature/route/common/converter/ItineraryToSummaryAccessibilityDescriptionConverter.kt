package fr.galrotec.feature.route.common.converter

import android.app.Application

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.R
import fr.galrotec.library.core.converter.BaseConverter

import javax.inject.Inject

/**
 * Transform an [Itinerary] into an "accessible itinerary" text.
 * The return value can be directly used in a [TextView].
 */
internal class ItineraryToSummaryAccessibilityDescriptionConverter @Inject constructor(
    private val application: Application,
) : BaseConverter<Itinerary, CharSequence>() {

    override fun doConversion(source: Itinerary): CharSequence? {
        return if (source.isAccessible) {
            // getText keeps any styling spans defined in the string resource, which getString
            // would drop. A non-accessible itinerary gives null.
            application.getText(R.string.route_result_title_accessibility)
        } else {
            null
        }
    }

}
