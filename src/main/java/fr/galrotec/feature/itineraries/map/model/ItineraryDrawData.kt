/*
 * Bundles an itinerary, a nullable navigation model and a travel-drawing flag into one value.
 */
package fr.galrotec.feature.itineraries.map.model

import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.library.map.model.NavigationModel

data class ItineraryDrawData(
    val itinerary: ItineraryPlusPlus,
    val navigationModel: NavigationModel?,
    val shouldDrawItineraryTravel: Boolean,
)
