/*
 * Shows the end-of-line message for a transit line. It picks the title and description strings by
 * transport mode and stacks them centred in a padded column. Modes fall into three families
 * (bus-like, cable and rail-like), and each family has its own pair of string resources.
 */
package fr.galrotec.feature.transit.details.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.transit.R
import fr.galrotec.library.core.domain.models.BusinessMode

@Composable
fun TransitLineEnd(businessMode: BusinessMode) {
  // Both values are declared without a value and assigned inside the when, so the compiler
  // requires every branch to set both. Adding a BusinessMode constant will not compile until it
  // gets a branch here.
  val titleResId: Int
  val descriptionResId: Int
  when (businessMode) {
    // NOCTILIEN shares the bus strings; for example, BusinessMode.NOCTILIEN shows
    // transit_bus_terminus_title.
    BusinessMode.BUS,
    BusinessMode.NOCTILIEN -> {
      titleResId = R.string.transit_bus_terminus_title
      descriptionResId = R.string.transit_bus_terminus_description
    }
    BusinessMode.CABLE -> {
      titleResId = R.string.transit_cable_terminus_title
      descriptionResId = R.string.transit_cable_terminus_description
    }
    // All rail modes, from METRO to TER, share one train pair of strings.
    BusinessMode.METRO,
    BusinessMode.RER,
    BusinessMode.TRAM,
    BusinessMode.TRANSILIEN,
    BusinessMode.TER -> {
      titleResId = R.string.transit_train_terminus_title
      descriptionResId = R.string.transit_train_terminus_description
    }
  }

  // fillMaxSize lets the message fill the whole available area, with u2 spacing between the title
  // and the description.
  Column(
      modifier = Modifier.fillMaxSize().padding(MaterialTheme.spacing.u4),
      verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
        text = stringResource(titleResId),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall,
    )
    Text(
        text = stringResource(descriptionResId),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall,
    )
  }
}

@Preview(group = "Transit", name = "Next Stops Line End", showBackground = true)
@Composable
fun TransitLineEndPreview() {
  RatpTheme { TransitLineEnd(businessMode = BusinessMode.BUS) }
}
