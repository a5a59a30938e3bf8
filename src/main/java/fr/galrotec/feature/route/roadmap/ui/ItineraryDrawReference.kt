/*
 * Forwards each ItineraryDrawData it receives to the fragment's drawItinerary, usable wherever a
 * plain lambda is expected.
 */
package fr.galrotec.feature.route.roadmap.ui

import fr.galrotec.feature.route.roadmap.ui.map.ItineraryDrawData

/** Lambda to draw itinerary on map. */
internal class ItineraryDrawReference(private val fragment: RoadmapFragment) :
  (ItineraryDrawData) -> Unit {
  override fun invoke(start: ItineraryDrawData) {
    fragment.drawItinerary(draw = start)
  }
}
