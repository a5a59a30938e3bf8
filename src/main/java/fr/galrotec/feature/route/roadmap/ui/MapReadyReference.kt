package fr.galrotec.feature.route.roadmap.ui

import fr.galrotec.library.map.sdk.api.MapController

/** Simple lambda forwarding the map controller to the fragment's map ready callback. */
internal class MapReadyReference(private val fragment: RoadmapFragment) : (MapController?) -> Unit {
  /**
   * A null controller is forwarded too, with no filtering here.
   */
  override fun invoke(start: MapController?) {
    fragment.onMapReady(controller = start)
  }
}
