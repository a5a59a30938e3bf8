/*
 * Animates the fragment's map camera to fit a walk segment's bounds when the action runs.
 */
package fr.galrotec.feature.route.roadmap.ui

import fr.galrotec.feature.route.roadmap.ui.model.WalkSegmentUiModel
import fr.galrotec.library.design.model.ListItemUiModel

internal class WalkSegmentBoundsAction(
  private val model: ListItemUiModel,
  private val fragment: RoadmapFragment,
) : () -> Unit {
  /**
   * The model must be a WalkSegmentUiModel because the cast is unchecked; null bounds leave the
   * camera where it is.
   */
  override fun invoke() {
    (model as WalkSegmentUiModel).latLngBounds?.let { bounds ->
      fragment.mapViewModel.animateCamera(boundsToAnimate = bounds)
    }
  }
}
