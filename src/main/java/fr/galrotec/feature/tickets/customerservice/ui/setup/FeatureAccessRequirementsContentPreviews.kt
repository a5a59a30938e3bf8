/*
 * Six previews render the three setup-screen states (loading, change account and login), each once
 * under Theme.IDFM and once under Theme.RSS. Every preview builds the same frame: a Scaffold whose
 * top bar is a TicketsTopBar with the assistance title and a Back icon with an empty click
 * handler. Its body is a Box padded by the Scaffold's PaddingValues and aligned top-start. Inside
 * the box, a hand-built FeatureAccessRequirementsUiState of the matching subtype is passed with
 * the theme to that state's composable. The previews share no state and need no call order, and
 * being private they can only be reached from this file or by the @Preview tooling.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsUiState
import fr.galrotec.library.core.model.TextContent

@Preview
@Composable
private fun buildLoadingScreenIdfm() {
    // The theme is declared separately in the topBar and content lambdas because each lambda is
    // its own scope. Both must name the same Theme, or the bar and the body would preview in
    // different themes. The Scaffold's paddingValues applied to the Box keep the body from drawing
    // under the top bar.
    Scaffold(
        topBar = {
            val theme: Theme = Theme.IDFM
            TicketsTopBar(
                theme = theme,
                titleRes = R.string.tickets_assistance_title,
                navigationState = TopBarIconUiState.Back(onClick = {})
            )
        },
        content = { paddingValues: PaddingValues ->
            val theme: Theme = Theme.IDFM
            Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
                // The loading state carries only a title and a description, both as string
                // resource IDs, with no image and no button.
                val uiState: FeatureAccessRequirementsUiState.LoadingUiState = FeatureAccessRequirementsUiState.LoadingUiState(
                    title = R.string.tickets_associated_to_another_account_title,
                    description = R.string.tickets_associated_to_another_account_change_desc
                )
                // The bare Modifier companion is passed, so the composable gets no size or padding
                // beyond what the enclosing Box gives it.
                FeatureAccessRequirementsLoading(
                    theme,
                    uiState,
                    Modifier
                )
            }
        }
    )
}

/**
 * This matches the IDFM loading preview except that both lambdas use Theme.RSS. Edit the pair
 * together so the two stay comparable.
 */
@Preview
@Composable
private fun buildLoadingScreenRss() {
    Scaffold(
        topBar = {
            val theme: Theme = Theme.RSS
            TicketsTopBar(
                theme = theme,
                titleRes = R.string.tickets_assistance_title,
                navigationState = TopBarIconUiState.Back(onClick = {})
            )
        },
        content = { paddingValues: PaddingValues ->
            val theme: Theme = Theme.RSS
            Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
                // This is the same state as the IDFM loading preview, so any difference in the
                // rendering comes from the theme alone.
                val uiState: FeatureAccessRequirementsUiState.LoadingUiState = FeatureAccessRequirementsUiState.LoadingUiState(
                    title = R.string.tickets_associated_to_another_account_title,
                    description = R.string.tickets_associated_to_another_account_change_desc
                )
                FeatureAccessRequirementsLoading(
                    theme,
                    uiState,
                    Modifier
                )
            }
        }
    )
}

/**
 * The change-account previews add an image and an action button to the title and description shown
 * while loading.
 */
@Preview
@Composable
private fun buildChangeAccountScreenIdfm() {
    Scaffold(
        topBar = {
            val theme: Theme = Theme.IDFM
            TicketsTopBar(
                theme = theme,
                titleRes = R.string.tickets_assistance_title,
                navigationState = TopBarIconUiState.Back(onClick = {})
            )
        },
        content = { paddingValues: PaddingValues ->
            val theme: Theme = Theme.IDFM
            Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
                // The button label is a resource ID wrapped in TextContent.TextResource inside a
                // TextOnly content model, rather than a literal String.
                val contentOnly: RssButtonContentUiModel.TextOnly = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_associated_to_another_account_change_btn))
                // This state adds a drawable image and a primary button to the title and
                // description. Its onClick is an empty lambda, so tapping the button in the
                // preview does nothing.
                val uiState: FeatureAccessRequirementsUiState.ChangeAccountUiState = FeatureAccessRequirementsUiState.ChangeAccountUiState(
                    image = R.drawable.img_card_associated_to_another_account,
                    title = R.string.tickets_associated_to_another_account_title,
                    description = R.string.tickets_associated_to_another_account_change_desc,
                    primaryButton = RssButtonUiModel(content = contentOnly, onClick = {})
                )
                // Unlike the loading previews, no Modifier argument is given here.
                FeatureAccessRequirementsChangeAccount(theme, uiState)
            }
        }
    )
}

/**
 * This is the RSS twin of the IDFM change-account preview. It builds an identical state so that
 * only the theme differs.
 */
@Preview
@Composable
private fun buildChangeAccountScreenRss() {
    Scaffold(
        topBar = {
            val theme: Theme = Theme.RSS
            TicketsTopBar(
                theme = theme,
                titleRes = R.string.tickets_assistance_title,
                navigationState = TopBarIconUiState.Back(onClick = {})
            )
        },
        content = { paddingValues: PaddingValues ->
            val theme: Theme = Theme.RSS
            Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
                // This uses the same button label resource as the IDFM variant, so the two buttons
                // differ only in theme styling.
                val contentOnly: RssButtonContentUiModel.TextOnly = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_associated_to_another_account_change_btn))
                val uiState: FeatureAccessRequirementsUiState.ChangeAccountUiState = FeatureAccessRequirementsUiState.ChangeAccountUiState(
                    image = R.drawable.img_card_associated_to_another_account,
                    title = R.string.tickets_associated_to_another_account_title,
                    description = R.string.tickets_associated_to_another_account_change_desc,
                    primaryButton = RssButtonUiModel(content = contentOnly, onClick = {})
                )
                FeatureAccessRequirementsChangeAccount(theme, uiState)
            }
        }
    )
}

/**
 * The login previews build their state from a button alone.
 */
@Preview
@Composable
private fun buildLoginScreenIdfm() {
    Scaffold(
        topBar = {
            val theme: Theme = Theme.IDFM
            TicketsTopBar(
                theme = theme,
                titleRes = R.string.tickets_assistance_title,
                navigationState = TopBarIconUiState.Back(onClick = {})
            )
        },
        content = { paddingValues: PaddingValues ->
            val theme: Theme = Theme.IDFM
            Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
                // The button label here is the common_no string resource, again wrapped as
                // TextOnly content.
                val contentOnly: RssButtonContentUiModel.TextOnly = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_no))
                // LoginUiState is built from the primary button only; no title, description or
                // image is supplied at this call.
                val uiState: FeatureAccessRequirementsUiState.LoginUiState = FeatureAccessRequirementsUiState.LoginUiState(
                    primaryButton = RssButtonUiModel(
                        content = contentOnly,
                        onClick = {}
                    )
                )
                // The theme and state are passed positionally, in the same order as the
                // change-account call.
                FeatureAccessRequirementsLogin(theme, uiState)
            }
        }
    )
}

/**
 * This is the RSS twin of the IDFM login preview, with the same state and the theme switched in
 * both lambdas.
 */
@Preview
@Composable
private fun buildLoginScreenRss() {
    Scaffold(
        topBar = {
            val theme: Theme = Theme.RSS
            TicketsTopBar(
                theme = theme,
                titleRes = R.string.tickets_assistance_title,
                navigationState = TopBarIconUiState.Back(onClick = {})
            )
        },
        content = { paddingValues: PaddingValues ->
            val theme: Theme = Theme.RSS
            Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
                val contentOnly: RssButtonContentUiModel.TextOnly = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_no))
                val uiState: FeatureAccessRequirementsUiState.LoginUiState = FeatureAccessRequirementsUiState.LoginUiState(
                    primaryButton = RssButtonUiModel(
                        content = contentOnly,
                        onClick = {}
                    )
                )
                // This is the last preview. Its output should match the IDFM login preview apart
                // from theme styling.
                FeatureAccessRequirementsLogin(theme, uiState)
            }
        }
    )
}
