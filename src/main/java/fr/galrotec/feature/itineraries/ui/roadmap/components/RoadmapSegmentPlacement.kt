/*
 * Places the measured children during layout by running the measurer's performLayout with the
 * placeables already recorded in layoutInfo for each measurable.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class RoadmapSegmentPlacement(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val layoutInfo: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

  override fun invoke(
    scope: Placeable.PlacementScope,
  ) {

    // performLayout needs both the placement scope and the measurer as receivers, hence the nested
    // with blocks.
    with(scope) {

      with(measurer) {

        performLayout(
          measurables,
          layoutInfo,
        )
      }
    }
  }
}
