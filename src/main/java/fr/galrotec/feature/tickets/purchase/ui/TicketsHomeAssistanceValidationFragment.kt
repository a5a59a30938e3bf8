/*
 * Shows a full-screen Compose page inside a fragment: onCreateView returns a ComposeView that
 * draws a themed Scaffold with a top bar and a body. The body takes its icon, title, description
 * and button label from ValidationAssistanceUiState.get, keyed by the isHce navigation argument.
 * The close icon and the single primary button both call navigateUp, so the screen keeps no state
 * of its own and either control pops back.
 */
package fr.galrotec.feature.tickets.purchase.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import arrow.core.right
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.purchase.ui.model.ValidationAssistanceUiState
import fr.galrotec.library.core.model.TextContent

@AndroidEntryPoint
class TicketsHomeAssistanceValidationFragment : TicketsHomeAssistanceValidationFragmentBase() {

    /**
     * Built from the fragment's arguments on first access through fromBundle; in this class it is
     * read only during composition of the body.
     */
    private val args: TicketsHomeAssistanceValidationFragmentArgs by navArgs()

    @Composable
    @Suppress("FunctionNaming")
    private fun TicketsHomeAssistanceValidationFragment.themeContent() {
        RatpTheme {
            // The container uses the primary color, which matches the body's isOnPrimary = true
            // passed to TicketsInformationScreen.
            Scaffold(
                topBar = { topBarContent() },
                containerColor = MaterialTheme.colorScheme.primary,
                content = { bodyContent(paddingValues = it) },
            )
        }
    }

    @Composable
    @Suppress("FunctionNaming")
    private fun TicketsHomeAssistanceValidationFragment.topBarContent() {
        // The close icon pops the back stack, exactly like the primary button. Its content
        // description is wrapped with right() into an Either that holds the string resource id.
        TicketsTopBar(
            theme = Theme.RSS,
            titleRes = R.string.tickets_expired_token_action_bar_title,
            navigationState = TopBarIconUiState.Close(
                action = { findNavController().navigateUp() },
                actionContentDescription =
                    R.string.tickets_tickets_catalogue_accessibility_cross.right(),
            ),
        )
    }

    @Composable
    @Suppress("FunctionNaming")
    private fun TicketsHomeAssistanceValidationFragment.bodyContent(paddingValues: PaddingValues) {
        // The screen's icon, title, description and button label all come from this one lookup on
        // the boolean argument.
        val validationUiState = ValidationAssistanceUiState.get(args.isHce)

        // The padding applies the Scaffold's inner insets so the content does not sit under the
        // top bar.
        TicketsInformationScreen(
            iconRes = validationUiState.icon,
            title = validationUiState.title,
            description = validationUiState.description,
            modifier = Modifier.padding(paddingValues),
            isOnPrimary = true,
            primaryButton = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(validationUiState.btnLabel),
                ),
                onClick = { findNavController().navigateUp() },
            ),
        )
    }

    /**
     * The inflater and container are not used. The content builder creates the ComposeView
     * directly and hosts themeContent in it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content { themeContent() }
}
