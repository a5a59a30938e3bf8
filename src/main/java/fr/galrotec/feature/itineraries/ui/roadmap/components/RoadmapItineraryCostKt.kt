/*
 * Renders an itinerary's cost block: a header row with a label, the cost text and an icon just
 * left of it, an optional buy-ticket button, and an info line that is either a pricing link or
 * plain share text. RoadmapItineraryCost stacks the three parts in a column, and two model flags
 * pick the optional parts. The whole column is exposed to accessibility as the model's single
 * contentDescription. The preview draws the block for each model from a parameter provider.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fr.galrotec.designcompose.components.HyperlinkText
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RoadmapItineraryCostUiModel
import fr.galrotec.library.core.model.TextContent

@Composable
fun RoadmapItineraryCost(uiModel: RoadmapItineraryCostUiModel, onBuyTicketClick: () -> Unit, modifier: Modifier = Modifier) {
  // clearAndSetSemantics drops the children's semantics, so the header texts, button and link are
  // announced only through uiModel.contentDescription.
  Column(
    modifier = modifier
        .fillMaxWidth()
        .clearAndSetSemantics { contentDescription = uiModel.contentDescription },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    RoadmapItineraryCostHeader(model = uiModel)
    // The button appears only when the flag is set; it is centered even though the column aligns
    // its children to the start.
    if (uiModel.showBuyTicketButton) {
      RssButton(
              uiModel = RssButtonUiModel(
        content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.roadmap_itinerary_cost_button)),
        onClick = onBuyTicketClick),
        modifier = Modifier
          .padding(top = MaterialTheme.spacing.u2)
          .align(Alignment.CenterHorizontally),
      )
    }
    RoadmapItineraryCostInfo(model = uiModel)
  }
}

@Composable
@Preview("ItineraryCost", "Roadmap", showBackground = true)
internal fun RoadmapItineraryCostPreview(@PreviewParameter(RoadmapItineraryCostUiModelProvider::class) uiModel: RoadmapItineraryCostUiModel) {
  RatpTheme {
    // The second positional padding argument is the vertical padding, so the preview pads u2
    // horizontally and u3 vertically.
    RoadmapItineraryCost(
      uiModel = uiModel,
      onBuyTicketClick = {},
      modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2, MaterialTheme.spacing.u3),
    )
  }
}

@Composable
private fun RoadmapItineraryCostHeader(model: RoadmapItineraryCostUiModel) {
  ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
    // The label links to icon before icon's constraints are declared; ConstraintLayout resolves
    // all constraints together, so that order is allowed.
    val (label, total, icon) = createRefs()

    Text(
      text = stringResource(R.string.roadmap_itinerary_cost_label),
      modifier = Modifier.constrainAs(label) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        // Bounding the label at the icon's start keeps it from overlapping the icon, with bias 0
        // holding it left and preferredWrapContent letting it wrap inside that space.
        end.linkTo(icon.start)
        horizontalBias = 0f
        width = Dimension.preferredWrapContent
      },
      style = MaterialTheme.typography.bodyMedium,
      color = MaterialTheme.colorScheme.onSurface,
    )

    Text(
      text = model.cost,
      modifier = Modifier.constrainAs(total) {
        // The cost is pinned to the top end, and the icon hangs off its start, so the row reads
        // label, icon, cost from the right edge inward.
        top.linkTo(parent.top)
        end.linkTo(parent.end)
      },
      style = MaterialTheme.typography.bodySmall,
      color = MaterialTheme.colorScheme.onSurface,
    )

    Image(
      painter = painterResource(model.costIcon),
      contentDescription = null,
      modifier = Modifier.constrainAs(icon) {
        // Linking both top and bottom to the cost text centers the decorative icon vertically on
        // it.
        top.linkTo(total.top)
        bottom.linkTo(total.bottom)
        end.linkTo(total.start)
      }.padding(horizontal = MaterialTheme.spacing.u0_5),
    )
  }
}

@Composable
private fun RoadmapItineraryCostInfo(model: RoadmapItineraryCostUiModel) {
  if (model.showPricingUrl) {
    // The outer handler is read before it is overridden, so the wrapper forwards to it rather than
    // to itself.
    val defaultUriHandler = LocalUriHandler.current
    // Ignores blank links instead of forwarding them to the platform handler
    val uriHandler = object : UriHandler {
      override fun openUri(uri: String) {
        if (uri.isNotBlank()) defaultUriHandler.openUri(uri)
      }
    }
    // Only HyperlinkText's subtree sees the wrapper; other content keeps the outer handler.
    CompositionLocalProvider(LocalUriHandler provides uriHandler) {
      HyperlinkText(
        fullText = stringResource(R.string.roadmap_itinerary_cost_info),
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = MaterialTheme.spacing.u3),
        style = MaterialTheme.typography.labelMedium,
        linkText = listOf(
          stringResource(R.string.roadmap_itinerary_cost_info_highlight) to stringResource(model.pricingUrl),
        ),
        color = MaterialTheme.colorScheme.primary,
      )
    }
  } else {
    // Without a pricing URL, the share text is shown with no link and the default text color.
    Text(
      text = stringResource(R.string.roadmap_itinerary_cost_info_share),
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = MaterialTheme.spacing.u3),
      style = MaterialTheme.typography.labelMedium,
    )
  }
}
