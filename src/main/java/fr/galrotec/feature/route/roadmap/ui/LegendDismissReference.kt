/*
 * Callback that reports dismissal of the event legend to the roadmap view model.
 */
package fr.galrotec.feature.route.roadmap.ui

import fr.galrotec.feature.route.roadmap.viewmodel.RoadmapViewModel

internal class LegendDismissReference(private val viewModel: RoadmapViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.onEventLegendDismiss()
  }
}
