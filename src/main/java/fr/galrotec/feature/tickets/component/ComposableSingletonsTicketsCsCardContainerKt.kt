/*
 * Builds a fixed card that explains how to transfer tickets from another phone and shows a close
 * button. The card is assembled from two other lambdas: transferCard passes transferTitle as the
 * header and transferInstructions as the information content of TicketsCsCardContainer. Because of
 * this, editing either lambda changes the card.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.model.TextContent

// Shared composable lambdas used by TicketsCsCardContainer.
internal object ComposableSingletonsTicketsCsCardContainerKt {
  /**
   * Places the icon and the title side by side, spaced by the theme's u1 unit and centred
   * vertically.
   */
  internal val transferTitle: @Composable () -> Unit = {
    Row(
      horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The content description is null, so accessibility services skip the icon and rely on the
      // title text beside it.
      Image(painterResource(R.drawable.ic_iphone), contentDescription = null)
      Text(
        "Transférez votre autre téléphone",
        style = MaterialTheme.typography.headlineLarge
      )
    }
  }

  /**
   * The steps are one literal string with newline and bullet characters, so they render as a
   * single Text. Unlike the button label, this text is inline rather than a string resource.
   */
  internal val transferInstructions: @Composable () -> Unit = {
    Text(
      "Rendez-vous dans l’application Trajets Express sur cet autre téléphone :\n • dans le menu “Titres”\n • puis sur “?”\n • puis sur “Assistance”\n • puis sur “Mon téléphone”\n • et enfin “Je souhaite transférer les titres de ce téléphone vers un autre”"
    )
  }

  /**
   * The close button's onClick is an empty lambda, and the Modifier is passed without any changes.
   */
  internal val transferCard: @Composable () -> Unit = {
    TicketsCsCardContainer(
      RssButtonUiModel(
        RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_close)),
        onClick = {}
      ),
      Modifier,
      header = transferTitle,
      informationContent = transferInstructions
    )
  }
}
