/*
 * Draws a shimmering skeleton of the around-me results sheet while its content is not yet
 * available: a header, a divider, then four stacked placeholder cards with inset dividers between
 * them. The close action is still passed through to the header. Each card comes from the private
 * PoiCardLoading, which lays out a row of three photo-sized boxes followed by text-line and
 * button-shaped boxes. All sizes come from fixed dp values or the theme spacing scale.
 */
package fr.galrotec.feature.aroundme.ui.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

/**
 * Photo placeholder size, internal so it is visible elsewhere in the module; 128 by 84 dp is close
 * to a 3:2 ratio.
 */
internal val CONTENT_PHOTO_WIDTH = 128.dp
internal val CONTENT_PHOTO_HEIGHT = 84.dp
/**
 * With 4 cards, dividers follow indices 0, 1 and 2 only, giving three dividers between the cards.
 */
private const val LOADING_ITEM_COUNT = 4


@Composable
fun AroundMeResultsPoiCardLoading(
  onCloseClicked: () -> Unit,
) {
  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Closing stays possible while loading; the title is a fixed 160 by 14 dp shimmer bar.
    BottomSheetHeader(
      onCloseClick = onCloseClicked,
      leadingContent = { ShimmerBox(Modifier.size(160.dp, 14.dp)) }
    )
    HorizontalDivider(
      thickness = MaterialTheme.spacing.u0_5,
      color = SmartAlertColor.urbanBlue10
    )
    repeat(LOADING_ITEM_COUNT) { index ->
      PoiCardLoading(
        modifier = Modifier
          .fillMaxWidth()
          .padding(vertical = MaterialTheme.spacing.u2)
      )
      // No divider after the last placeholder card
      if (index != LOADING_ITEM_COUNT - 1) {
        HorizontalDivider(
          modifier = Modifier.padding(
            start = MaterialTheme.spacing.u2,
            top = MaterialTheme.spacing.u2,
            end = MaterialTheme.spacing.u2,
          )
        )
      }
    }
  }
}

@Preview(
  group = "Around Me",
  name = "Results Poi Loading",
  showBackground = true
)
@Composable
fun AroundMeResultsPoiCardLoadingPreview() {
  // Wrapped in RatpTheme so the theme values the layout reads are provided; the close callback
  // does nothing.
  RatpTheme {
    AroundMeResultsPoiCardLoading(onCloseClicked = {})
  }
}

@Composable
private fun PoiCardLoading(modifier: Modifier = Modifier) {
  LazyRow(
    modifier = modifier,
    contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.u2),
    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Three photo placeholders spaced u1 apart inside u2 side padding; the row scrolls if they
    // exceed the width.
    items(3) {
      ShimmerBox(
        modifier = Modifier
          .width(CONTENT_PHOTO_WIDTH)
          .height(CONTENT_PHOTO_HEIGHT)
          .clip(MaterialTheme.shapes.medium),
      )
    }
  }
  // Since padding comes before fillMaxWidth, the 0.5 and 0.7 fractions are taken of the width left
  // after the padding.
  ShimmerBox(
    modifier = Modifier
      .padding(start = MaterialTheme.spacing.u2)
      .fillMaxWidth(0.5f)
      .height(MaterialTheme.spacing.u2)
      .clip(MaterialTheme.shapes.small),
  )
  ShimmerBox(
    modifier = Modifier
      .padding(MaterialTheme.spacing.u2)
      .fillMaxWidth(0.7f)
      .height(MaterialTheme.spacing.u1_5)
      .clip(MaterialTheme.shapes.small),
  )
  // SpaceBetween pushes the two pill-shaped boxes to opposite ends of the padded row.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = MaterialTheme.spacing.u2),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.Top,
  ) {
    ShimmerBox(
      modifier = Modifier
        .height(MaterialTheme.spacing.u5)
        .clip(MaterialTheme.shapes.extraLarge)
        .fillMaxWidth(0.4f),
    )
    // This pill passes its own colour, black09, so it is tinted differently from the first.
    ShimmerBox(
      modifier = Modifier
        .height(MaterialTheme.spacing.u5)
        .clip(MaterialTheme.shapes.extraLarge)
        .fillMaxWidth(0.3f),
      color = SmartAlertColor.black09,
    )
  }
}
