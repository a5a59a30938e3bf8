/*
 * Stores fixed composable lambdas that render the basket components with sample data. These are a
 * product card and a purchase confirmation card on a primary-colour background with u2 padding,
 * connected and disconnected connection indicators, and two sales-terms consents in a column.
 * Every click and change handler is an empty private function passed by reference, so interacting
 * with any of them does nothing.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.tooling.preview.datasource.MediumLoremIpsum
import fr.galrotec.feature.tickets.R

/**
 * The suppression covers the Boolean parameters of the consent handlers, which exist only to match
 * the callback type and are never read.
 */
@Suppress("UNUSED_PARAMETER")
internal object ComposableSingletonsTicketsBasketComponentKt {
  /**
   * TopStart alignment places the card at the top-left corner inside the padded primary
   * background.
   */
  internal val productCardLambda: @Composable () -> Unit = {
    Box(
      modifier =
        Modifier
          .background(MaterialTheme.colorScheme.primary)
          .padding(MaterialTheme.spacing.u2),
      contentAlignment = Alignment.TopStart,
    ) {
      // Passing the bare Modifier adds no size or layout constraint of its own to the card.
      BasketProductCard(
        icon = R.drawable.ic_tickets_navigo_jour,
        title = "title",
        subtitle = "zones or dates",
        quantity = "x1",
        totalLabel = "Total",
        amount = "12,90 €",
        modifier = Modifier,
      )
    }
  }

  private fun onConfirmClick() {
  }

  internal val descriptionLambda: @Composable () -> Unit = {
    Text(text = "Description")
  }

  /**
   * With enabled set to false, the button shows its disabled state even though onConfirmClick is
   * wired.
   */
  internal val confirmationCardLambda: @Composable () -> Unit = {
    Box(
      modifier =
        Modifier
          .background(MaterialTheme.colorScheme.primary)
          .padding(MaterialTheme.spacing.u2),
      contentAlignment = Alignment.TopStart,
    ) {
      BasketPurchaseConfirmationCard(
        header = "Header",
        label = "Buy 12,90 €",
        onClick = ::onConfirmClick,
        enabled = false,
        description = descriptionLambda,
      )
    }
  }

  private fun onStatesConnectedClick() {
  }

  private fun onStatesDisconnectedClick() {
  }

  /**
   * Both indicators are emitted with no layout container, so how they are arranged depends on
   * where the lambda is called.
   */
  internal val connectionStatesLambda: @Composable () -> Unit = {
    BasketUserConnectionIndicator(
      label = "Label",
      connected = true,
      onClick = ::onStatesConnectedClick,
    )
    BasketUserConnectionIndicator(
      label = "Label",
      connected = false,
      onClick = ::onStatesDisconnectedClick,
    )
  }

  private fun onIndicatorConnectedClick() {
  }

  private fun onIndicatorDisconnectedClick() {
  }

  /**
   * This is the same connected and disconnected pair as connectionStatesLambda, but it uses its
   * own handler functions.
   */
  internal val connectionIndicatorLambda: @Composable () -> Unit = {
    BasketUserConnectionIndicator(label = "Label", connected = true, onClick = ::onIndicatorConnectedClick)
    BasketUserConnectionIndicator(
      label = "Label",
      connected = false,
      onClick = ::onIndicatorDisconnectedClick,
    )
  }

  private fun onSalesTermsClick() {
  }

  private fun onSalesTermsConsentChange(it: Boolean) {
  }

  private fun onLoremClick() {
  }

  private fun onLoremConsentChange(it: Boolean) {
  }

  internal val columnLambda: @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      BasketPurchaseConsentSalesTerms(
        text = "sales terms",
        checkboxContentDescription = "terms",
        onSalesTermsClick = ::onSalesTermsClick,
        checked = true,
        onSalesTermsCheckedChange = ::onSalesTermsConsentChange,
      )
      // Because checked is omitted here, the component's default applies. The text joins the
      // MediumLoremIpsum values with spaces to show a long, wrapping consent.
      BasketPurchaseConsentSalesTerms(
        text = MediumLoremIpsum().values.joinToString(" "),
        checkboxContentDescription = "Lorem ipsum",
        onSalesTermsClick = ::onLoremClick,
        onSalesTermsCheckedChange = ::onLoremConsentChange,
      )
    }
  }
}
