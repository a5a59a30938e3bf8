/*
 * Composable wrapper that draws an event legend in a full-width box sized to its content and sends
 * dismissal to the roadmap view model.
 */
package fr.galrotec.feature.route.roadmap.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.library.map.model.LocalizedEventLegend
import fr.galrotec.library.map.ui.event.EventLegendBox

/** Content for event legend. */
internal class EventLegendContent(
  private val legend: LocalizedEventLegend,
  private val fragment: RoadmapFragment,
) {
  /** Composable function to render content. */
  @Composable
  operator fun invoke() {
    // A new LegendDismissReference is built on each recomposition, reading
    // fragment.roadmapViewModel at that moment.
    EventLegendBox(
      modifier = Modifier.fillMaxWidth().wrapContentHeight(),
      closeEventLegend = legend,
      legend = LegendDismissReference(fragment.roadmapViewModel),
    )
  }
}
