/*
 * Animates the fragment's map camera to fit a transport segment's bounds when the action runs.
 */
package fr.galrotec.feature.route.roadmap.ui

import fr.galrotec.feature.route.roadmap.ui.model.TransportSegmentUiModel
import fr.galrotec.library.design.model.ListItemUiModel

internal class TransportSegmentBoundsAction(
  private val model: ListItemUiModel,
  private val fragment: RoadmapFragment,
) : () -> Unit {
  /**
   * The model must be a TransportSegmentUiModel because the cast is unchecked; null bounds skip
   * the animation.
   */
  override fun invoke() {
    (model as TransportSegmentUiModel).latLngBounds?.let { bounds ->
      fragment.mapViewModel.animateCamera(boundsToAnimate = bounds)
    }
  }
}
