/*
 * Shows a screen that asks the user to read their pass, using a scrollable, horizontally centred
 * column. An illustration, a title and a description sit between two weighted spacers. Below them
 * come an optional line about the last operation and a primary button. `LastOperationUi` supplies
 * the label resource and date for that optional line. A null value hides it. The button calls
 * `onReadCardClick`. The preview renders the screen inside `RatpTheme` with no last operation.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.purchase.ui.model.LastOperationUi
import fr.galrotec.library.core.extension.formatShortDate
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.model.TextContent

@Composable
fun OnPassAskReadPassScreen(ui: LastOperationUi?, onReadCardClick: () -> Unit) {
  // Padding comes before `verticalScroll`, so it stays fixed around the scrolling content instead
  // of scrolling with it.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u3)
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // This spacer and the one after the description have equal weights, so they take the same
    // share of any free height.
    Spacer(Modifier.weight(1f))
    // The image is decorative, so it has no content description for accessibility services.
    Image(
      painter = painterResource(R.drawable.img_tickets_on_pass),
      contentDescription = null,
      modifier = Modifier.size(140.dp)
    )
    Text(
      modifier = Modifier.padding(top = MaterialTheme.spacing.u3),
      text = stringResource(R.string.tickets_purchase_tab_pass_title),
      style = MaterialTheme.typography.headlineLarge,
      textAlign = TextAlign.Center
    )
    Text(
      modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
      text = stringResource(R.string.tickets_purchase_tab_pass_description),
      style = MaterialTheme.typography.bodyLarge,
      textAlign = TextAlign.Center
    )
    Spacer(Modifier.weight(1f))
    // With a null `ui`, nothing is emitted here, and the button follows the lower spacer directly.
    ui?.let {
      Text(
        modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
        text = stringResource(
          it.label,
          it.date.formatShortDate(),
          it.date.formatToTime()
        ),
        color = MaterialTheme.colorScheme.onSurface.copy(.7f),
        style = MaterialTheme.typography.bodySmall,
        textAlign = TextAlign.Center
      )
    }
    // `wrapContentWidth` sizes the button to its text, and the column's centre alignment places it
    // mid-width.
    RssButton(
      uiModel = RssButtonUiModel(
        content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(fr.galrotec.feature.tickets.R.string.tickets_purchase_tab_pass_eligible_btn)),
        size = RssButtonSizeUiModel.BIG,
        theme = RssButtonThemeUiModel.PRIMARY,
        onClick = onReadCardClick,
        true,
        false,
      ), modifier = Modifier
        .wrapContentWidth()
        .padding(vertical = MaterialTheme.spacing.u2)
    )
  }
}

/**
 * The preview passes a null `ui`, so it shows the screen without the last-operation line.
 */
@Preview(showBackground = true)
@Composable
fun EligibleScreenPreview() {
  RatpTheme {
    OnPassAskReadPassScreen(ui = null, onReadCardClick = {})
  }
}
