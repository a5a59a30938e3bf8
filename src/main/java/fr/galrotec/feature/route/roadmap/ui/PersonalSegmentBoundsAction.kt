/*
 * Animates the fragment's map camera to fit a personal segment's bounds when the action runs.
 */
package fr.galrotec.feature.route.roadmap.ui

import fr.galrotec.feature.route.roadmap.ui.model.PersonalSegmentUiModel
import fr.galrotec.library.design.model.ListItemUiModel

internal class PersonalSegmentBoundsAction(
  private val model: ListItemUiModel,
  private val fragment: RoadmapFragment,
) : () -> Unit {
  /**
   * The model must be a PersonalSegmentUiModel because the cast is unchecked; with null bounds
   * nothing happens.
   */
  override fun invoke() {
    (model as PersonalSegmentUiModel).latLngBounds?.let { bounds ->
      fragment.mapViewModel.animateCamera(boundsToAnimate = bounds)
    }
  }
}
