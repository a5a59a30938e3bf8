/*
 * Renders the loading placeholder for the transit details sheet: a header whose leading and bottom
 * slots hold shimmering boxes, a divider, then placeholder rows standing in for the next-stops
 * list. TransitDetailsLoading builds the header and hands the list skeleton to
 * TransitNextStopsLoading. The close callback is the only live input; everything else is static
 * shimmer.
 */
package fr.galrotec.feature.transit.details.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.theme.RatpTheme

@Composable
fun TransitDetailsLoading(onCloseClick: () -> Unit) {
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
    BottomSheetHeader(
        onCloseClick = onCloseClick,
        leadingContent = { ShimmerBox(modifier = Modifier.fillMaxWidth()) },
        bottomContent = { ShimmerBox(modifier = Modifier.fillMaxWidth()) },
    )
    BottomSheetHeaderDivider()
    TransitNextStopsLoading()
  }
}

@Preview(group = "Transit", name = "Details Loading", showBackground = true)
@Composable
fun TransitDetailsLoadingPreview() {
  RatpTheme { TransitDetailsLoading(onCloseClick = {}) }
}

@Composable
fun TransitNextStopsLoading() {
  // This function emits its children straight into the caller's layout with no container of its
  // own, so they stack vertically only because TransitDetailsLoading calls it inside a Column. It
  // draws three fixed rows of 18.dp height, each followed by an inset divider.
  repeat(3) {
    ShimmerBox(
        modifier =
            Modifier.fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u1_5)
                .height(18.dp),
    )
    HorizontalDivider(modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2))
  }
  // Padding comes before size, so the vertical spacing sits outside the 246 by 40 dp box, and the
  // clip rounds only the box itself.
  ShimmerBox(
      modifier =
          Modifier.padding(vertical = MaterialTheme.spacing.u3)
              .size(width = 246.dp, height = 40.dp)
              .clip(MaterialTheme.shapes.extraLarge),
      color = SmartAlertColor.black04,
  )
}
