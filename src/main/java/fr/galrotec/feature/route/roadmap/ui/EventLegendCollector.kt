package fr.galrotec.feature.route.roadmap.ui

import fr.galrotec.library.map.model.LocalizedEventLegend
import kotlinx.coroutines.flow.FlowCollector

/** Collects localized event legends and forwards them to the fragment. */
internal class EventLegendCollector(private val fragment: RoadmapFragment) :
  FlowCollector<LocalizedEventLegend?> {
  /**
   * Null emissions are forwarded as well, not skipped, so the fragment also sees when no legend is
   * present.
   */
  override suspend fun emit(value: LocalizedEventLegend?) {
    fragment.onEventLegend(flow = value)
  }
}
