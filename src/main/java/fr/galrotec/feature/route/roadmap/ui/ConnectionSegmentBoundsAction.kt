/*
 * Animates the fragment's map camera to a connection segment's bounds when the action runs.
 */
package fr.galrotec.feature.route.roadmap.ui

import fr.galrotec.feature.route.roadmap.ui.model.ConnectionSegmentUiModel
import fr.galrotec.library.design.model.ListItemUiModel

internal class ConnectionSegmentBoundsAction(
  private val model: ListItemUiModel,
  private val fragment: RoadmapFragment,
) : () -> Unit {
  /**
   * The model must be a ConnectionSegmentUiModel because the cast is unchecked; null bounds leave
   * the camera untouched.
   */
  override fun invoke() {
    (model as ConnectionSegmentUiModel).latLngBounds?.let { bounds ->
      fragment.mapViewModel.animateCamera(boundsToAnimate = bounds)
    }
  }
}
