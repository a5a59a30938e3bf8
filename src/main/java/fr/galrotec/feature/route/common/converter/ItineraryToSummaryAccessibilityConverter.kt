/*
 * Turns an accessible Itinerary into a CharSequence that holds only the accessibility icon, and
 * returns null for any other itinerary. The icon is added to a SpannableStringBuilder through the
 * design library's icon extension, then copied into an immutable SpannedString.
 */
package fr.galrotec.feature.route.common.converter

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.SpannedString

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.R
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.icon

import javax.inject.Inject

/**
 * Transform an [Itinerary] into an "accessible itinerary" icon.
 * The return value can be directly used in a [TextView] with icon.
 */
internal class ItineraryToSummaryAccessibilityConverter @Inject constructor(
    private val application: Application,
) : BaseConverter<Itinerary, CharSequence>() {

    companion object {
        /**
         * Evaluated once when the companion object is initialized, then shared by all instances
         * and used for both width and height.
         */
        private val accessibilityIconSize = 16.dpToPx
    }

    override fun doConversion(source: Itinerary): CharSequence? {
        return if (source.isAccessible) {
            SpannableStringBuilder().apply {
                icon(
                    application,
                    R.drawable.ic_accessibility,
                    width = accessibilityIconSize,
                    height = accessibilityIconSize
                )
            }.let { SpannedString(it) }
        } else {
            // Null means no accessibility icon is produced for an itinerary that is not
            // accessible.
            null
        }
    }
}
