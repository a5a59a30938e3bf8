/*
 * Holds two composable lambdas as single shared instances. One shows TransitZoneLoading with a
 * no-op close action; the other draws a shimmering two-line text placeholder.
 */
package fr.galrotec.feature.transit.zone.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

object ComposableSingletonsTransitZoneLoadingKt {
  internal val transitZoneLoadingContent: @Composable () -> Unit = {
    TransitZoneLoading(
      onCloseClick = {},
    )
  }

  /**
   * The bars are 16dp and 14dp tall, at half and 80 percent of the column width, with spacing.u1
   * between them. On a 360dp-wide parent they measure 180dp and 288dp.
   */
  internal val loadingSkeleton: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
      horizontalAlignment = Alignment.Start,
    ) {
      ShimmerBox(
        modifier =
          Modifier
            .height(16.dp)
            .clip(MaterialTheme.shapes.small)
            .fillMaxWidth(.5f),
      )
      // Only this second bar overrides the shimmer color, using SmartAlertColor.black04.
      ShimmerBox(
        modifier =
          Modifier
            .height(14.dp)
            .clip(MaterialTheme.shapes.small)
            .fillMaxWidth(.8f),
        color = SmartAlertColor.black04,
      )
    }
  }
}
