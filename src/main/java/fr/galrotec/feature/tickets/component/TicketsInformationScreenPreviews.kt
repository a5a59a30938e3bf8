/*
 * Renders the tickets information screen in Android Studio previews, each wrapped in a Material 3
 * Scaffold whose top bar is a TicketsTopBar with a back icon and the help title. The variants
 * differ in several ways: the Theme value given to the top bar, the image and texts on the screen,
 * how many optional positional flags are passed, whether a Surface or a primary container color
 * sits behind the screen, and whether the alternative composable with a plain String description
 * is used. Every click handler is an empty lambda, so the previews show layout only. The functions
 * are private and reached only through their preview annotations.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.tooling.preview.datasource.HugeLoremIpsum
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.library.core.model.TextContent

/**
 * showBackground = true makes the preview pane paint a background behind the composable instead of
 * leaving it transparent; every preview here uses the same setting.
 */
@Preview(showBackground = true)
@Composable
private fun previewScaffold() {
    // Scaffold hands the content lambda padding equal to the space taken by the top bar, and
    // applying it through Modifier.padding keeps the screen from being drawn underneath the top
    // bar. This preview passes two positional true values after the modifier, which is the most
    // any preview here passes.
    Scaffold(
        topBar = {
            TicketsTopBar(
                Theme.IDFM,
                R.string.tickets_menu_help_title,
                TopBarIconUiState.Back(onClick = {}),
            )
        },
        content = { paddingValues ->
            TicketsInformationScreen(
                R.drawable.img_tickets_setup_complete_install_successful,
                R.string.tickets_setup_install_complete_successfully_title,
                R.string.tickets_setup_install_complete_successfully_description_ese,
                Modifier.padding(paddingValues),
                true,
                true,
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.common_close)
                    ),
                    onClick = {},
                ),
                tertiaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.common_retry)
                    ),
                    onClick = {},
                ),
            )
        }
    )
}

/**
 * Keeps the same image, texts and Theme.IDFM top bar as the first preview, but passes a single
 * positional flag and wraps the content in a Surface.
 */
@Preview(showBackground = true)
@Composable
private fun previewSurfaceScaffold() {
    // Because this call and later ones omit trailing flags, those parameters of
    // TicketsInformationScreen must have defaults in Kotlin, and the omitted ones take them.
    Scaffold(
        topBar = {
            TicketsTopBar(
                Theme.IDFM,
                R.string.tickets_menu_help_title,
                TopBarIconUiState.Back(onClick = {}),
            )
        },
        content = { paddingValues ->
            Surface {
                // The Surface fills its area with the Material 3 surface color by default and sets
                // the matching content color. This lets the result be compared with the first
                // preview, which draws directly on the Scaffold background.
                TicketsInformationScreen(
                    R.drawable.img_tickets_setup_complete_install_successful,
                    R.string.tickets_setup_install_complete_successfully_title,
                    R.string.tickets_setup_install_complete_successfully_description_ese,
                    Modifier.padding(paddingValues),
                    true,
                    primaryButton = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(R.string.common_close)
                        ),
                        onClick = {},
                    ),
                    tertiaryButton = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(R.string.common_retry)
                        ),
                        onClick = {},
                    ),
                )
            }
        }
    )
}

/**
 * Switches the top bar to Theme.RSS and the screen to the error case, with the magnifier image,
 * the generic error title and the retry description.
 */
@Preview(showBackground = true)
@Composable
private fun previewTopBarScaffold() {
    // No positional flags follow the modifier, so all of them come from the defaults. The
    // primaryButton and tertiaryButton arguments are still given by name, with close and retry
    // labels.
    Scaffold(
        topBar = {
            TicketsTopBar(
                Theme.RSS,
                R.string.tickets_menu_help_title,
                TopBarIconUiState.Back(onClick = {}),
            )
        },
        content = { paddingValues ->
            TicketsInformationScreen(
                R.drawable.img_magnifier,
                R.string.common_error_happened,
                R.string.tickets_setup_retry_dialog_description,
                Modifier.padding(paddingValues),
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.common_close)
                    ),
                    onClick = {},
                ),
                tertiaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.common_retry)
                    ),
                    onClick = {},
                ),
            )
        }
    )
}

/**
 * Uses the same error content as the previous preview, with the Scaffold container color as the
 * only change.
 */
@Preview(showBackground = true)
@Composable
private fun previewPrimaryScaffold() {
    // With containerColor set to the theme's primary color, Material 3 Scaffold defaults its
    // content color to the matching on-primary color. Text and icons that have no explicit color
    // change with it.
    Scaffold(
        topBar = {
            TicketsTopBar(
                Theme.RSS,
                R.string.tickets_menu_help_title,
                TopBarIconUiState.Back(onClick = {}),
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        content = { paddingValues ->
            TicketsInformationScreen(
                R.drawable.img_magnifier,
                R.string.common_error_happened,
                R.string.tickets_setup_retry_dialog_description,
                Modifier.padding(paddingValues),
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.common_close)
                    ),
                    onClick = {},
                ),
                tertiaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.common_retry)
                    ),
                    onClick = {},
                ),
            )
        }
    )
}

/**
 * Uses the same setup as the primary-color preview, but renders
 * TicketsInformationScreenAlternative, whose third argument here is a String rather than a string
 * resource ID.
 */
@Preview(showBackground = true)
@Composable
private fun previewPrimaryScaffoldAlt() {
    // HugeLoremIpsum().values is joined with single spaces into one long description. The preview
    // therefore shows the alternative layout with text far longer than the resource strings used
    // in the other previews.
    Scaffold(
        topBar = {
            TicketsTopBar(
                Theme.RSS,
                R.string.tickets_menu_help_title,
                TopBarIconUiState.Back(onClick = {}),
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        content = { paddingValues ->
            TicketsInformationScreenAlternative(
                R.drawable.img_magnifier,
                R.string.common_error_happened,
                HugeLoremIpsum().values.joinToString(" "),
                Modifier.padding(paddingValues),
                primaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.common_close)
                    ),
                    onClick = {},
                ),
                tertiaryButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.common_retry)
                    ),
                    onClick = {},
                ),
            )
        }
    )
}

/**
 * No button models are passed here, so primaryButton and tertiaryButton must have default values; this
 * preview shows how the pending-operation image renders with those defaults.
 */
@Preview(showBackground = true)
@Composable
private fun previewPendingScaffold() {
    // Only the image, title, description and padded modifier are passed. The pending-operation
    // error image replaces the magnifier, while the title and description match the earlier error
    // previews.
    Scaffold(
        topBar = {
            TicketsTopBar(
                Theme.RSS,
                R.string.tickets_menu_help_title,
                TopBarIconUiState.Back(onClick = {}),
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        content = { paddingValues ->
            TicketsInformationScreen(
                R.drawable.img_tickets_pending_operation_error,
                R.string.common_error_happened,
                R.string.tickets_setup_retry_dialog_description,
                Modifier.padding(paddingValues),
            )
        }
    )
}
