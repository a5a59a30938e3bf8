/*
 * Previews the validation-assistance information screen inside a Scaffold. A TicketsTopBar in the
 * RSS theme carries a close icon whose click does nothing, and the container uses the theme's
 * primary color. The body content comes from the ValidationAssistanceUiState entry looked up with
 * the key true. Its icon, title, description and button label feed TicketsInformationScreen.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import arrow.core.right
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.purchase.ui.model.ValidationAssistanceUiState
import fr.galrotec.library.core.model.TextContent

@Preview
@Composable
private fun Preview() {
    // The close icon's contentDescription is a string resource id wrapped with Arrow's right(), so
    // it is passed as the right side of an Either.
    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.RSS,
                titleId = R.string.tickets_expired_token_action_bar_title,
                topBarIcon = TopBarIconUiState.Close(
                    onClick = {},
                    contentDescription = R.string.tickets_tickets_catalogue_accessibility_cross.right(),
                ),
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
    ) { paddingValues ->
        val modelUi = ValidationAssistanceUiState[true]

        // The Scaffold's padding values are applied here so the content is laid out clear of the
        // top bar. darkBackground is set alongside the primary-colored container. The button label
        // resource is wrapped in TextContent.TextResource for the text-only button.
        TicketsInformationScreen(
            icon = modelUi.icon,
            title = modelUi.title,
            description = modelUi.description,
            modifier = Modifier.padding(paddingValues),
            darkBackground = true,
            primaryActionButton = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(modelUi.btnLabel)),
                onClick = {},
            ),
        )
    }
}
