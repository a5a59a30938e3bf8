/*
 * Holds a preview lambda that stacks three variants of the information card in a column, from
 * fullest to barest, so each optional part can be compared side by side. All three use fixed
 * sample text, and the close buttons do nothing when clicked.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.model.TextContent

/**
 * Each button's onClick is wrapped in remember so that the same empty lambda is kept across
 * recompositions.
 */
internal val informationCardPreview: @Composable () -> Unit = {
    Column {
        // Card with header title, close button and description
        TicketsInformationCard(
            modifier = Modifier,
            title = "Header title",
            button = RssButtonUiModel(
                RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_close)),
                onClick = remember { {} }
            )
        ) {
            Text("This is a description")
        }
        // A gap from the theme's spacing scale keeps the stacked variants apart, and the same gap
        // follows the second card.
        Spacer(Modifier.height(MaterialTheme.spacing.u2))
        // Card with close button and description only
        TicketsInformationCard(
            modifier = Modifier,
            button = RssButtonUiModel(
                RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_close)),
                onClick = remember { {} }
            )
        ) {
            Text("This is a description")
        }
        Spacer(Modifier.height(MaterialTheme.spacing.u2))
        // Card with description only
        TicketsInformationCard(modifier = Modifier) {
            Text("This is a description")
        }
    }
}
