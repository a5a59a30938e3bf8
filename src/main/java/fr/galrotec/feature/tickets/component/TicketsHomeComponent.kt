/*
 * Renders a home-screen card telling the user an operation is still pending, built entirely from a
 * HomePendingUiState. The card stacks a row (error illustration beside a title and description)
 * above a centred secondary button. The state's string resource ids are resolved inside the
 * composable. The state's click callback is handed to the button unchanged. The preview wraps the
 * card in the app theme with platform strings so it renders in isolation.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.purchase.ui.model.HomePendingUiState
import fr.galrotec.library.core.model.TextContent

@Composable
fun TicketsHomePendingOperationCard(pendingUiState: HomePendingUiState) {
    // Background is applied before padding, so the surface colour also fills the padded border;
    // swapping the two would leave the padding transparent.
    Column(
        modifier =
            Modifier.background(MaterialTheme.colorScheme.surface)
                .padding(MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A null content description marks the illustration as decorative, so accessibility
            // services read only the title and description that follow.
            Image(
                painter = painterResource(id = R.drawable.img_tickets_pending_operation_error),
                contentDescription = null,
                modifier = Modifier.size(MaterialTheme.spacing.u6),
            )
            Spacer(modifier = Modifier.width(MaterialTheme.spacing.u1))
            // The inner column keeps the same u1 vertical gap as the outer one, so title and
            // description are spaced like the card's main blocks.
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(pendingUiState.title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    text = stringResource(pendingUiState.description),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The button is always enabled, so every tap reaches onLoadPendingClicked. Its own
        // CenterHorizontally alignment overrides the outer column's Start alignment for this child
        // only, and wrapContentWidth keeps it as wide as its label rather than the card.
        RssButton(
            RssButtonUiModel(
                content =
                    RssButtonContentUiModel.TextOnly(
                        TextContent.TextResource(pendingUiState.btnLabel),
                    ),
                size = RssButtonSizeUiModel.BIG,
                theme = RssButtonThemeUiModel.SECONDARY,
                onClick = pendingUiState.onLoadPendingClicked,
                enabled = true,
            ),
            modifier =
                Modifier.wrapContentWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = MaterialTheme.spacing.u1),
        )
    }
}

@Preview
@Composable
private fun TicketsHomePendingOperationCardPreview() {
    // RatpTheme supplies the colour scheme and typography that the card reads through
    // MaterialTheme.
    RatpTheme {
        // Platform android.R strings stand in for the title, description and label, so the preview
        // needs no feature string resources, and the empty lambda makes the button inert.
        TicketsHomePendingOperationCard(
            HomePendingUiState(
                btnLabel = android.R.string.ok,
                title = android.R.string.untitled,
                description = android.R.string.unknownName,
                onLoadPendingClicked = { /* no-op */ },
            ),
        )
    }
}
