/*
 * Turns each non-success variant of FeatureAccessRequirementsUiState into a screen for the tickets
 * access-requirements setup flow. The Error, Login and ChangeAccount variants are mapped onto
 * TicketsInformationScreen, and the Loading variant onto TicketsLoadingScreen. Each entry point
 * takes the active Theme, which sets the isIdfm flag or the loader colour. None of them holds
 * state, so a caller picks the composable matching the current variant and passes its state in.
 * The previews at the end render every screen under both RSS and IDFM.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsLoadingScreen
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsUiState
import fr.galrotec.library.core.model.TextContent

/**
 * Builds both buttons from the state's resource ids and click lambdas. The state's secondary
 * button goes into the screen's tertiary slot, and isIdfm is true only when theme is Theme.IDFM.
 */
@Composable
fun FeatureAccessRequirementsError(
    theme: Theme,
    uiState: FeatureAccessRequirementsUiState.Error
) {
    TicketsInformationScreen(
        iconRes = uiState.image,
        title = uiState.title,
        description = uiState.description,
        isIdfm = theme == Theme.IDFM,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(uiState.primaryButtonTitleResId)),
            onClick = uiState.primaryButtonAction
        ),
        tertiaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(uiState.secondaryButtonTitleResId)),
            onClick = uiState.secondaryButtonAction
        )
    )
}

/**
 * Centers the loader vertically and aligns it to the start edge of a Box that fills the space. The
 * Box applies fillMaxSize itself, so a caller passing a bare Modifier still gets full size.
 */
@Composable
fun FeatureAccessRequirementsLoading(
    theme: Theme,
    uiState: FeatureAccessRequirementsUiState.LoadingUiState,
    modifier: Modifier
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
        // The content colour depends on the theme: Theme.RSS uses onSurface, and IDFM or any other
        // theme uses onPrimary.
        TicketsLoadingScreen(
            LoadingUiState(
                title = uiState.title,
                description = uiState.description
            ),
            if (theme == Theme.RSS) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onPrimary
        )
    }
    // An empty Surface is emitted after the Box only under RSS; for any other theme nothing
    // follows the loader.
    if (theme == Theme.RSS) {
        Surface(content = {})
    }
}

/**
 * Passes the state's prebuilt primaryButton through unchanged and gives no tertiary button, unlike
 * the error screen.
 */
@Composable
fun FeatureAccessRequirementsLogin(
    theme: Theme,
    uiState: FeatureAccessRequirementsUiState.LoginUiState
) {
    TicketsInformationScreen(
        iconRes = uiState.image,
        title = uiState.title,
        description = uiState.description,
        isIdfm = theme == Theme.IDFM,
        primaryButton = uiState.primaryButton
    )
}

/**
 * Has the same shape as the login screen; only the state type, and so its image, title and
 * description, differ.
 */
@Composable
fun FeatureAccessRequirementsChangeAccount(
    theme: Theme,
    uiState: FeatureAccessRequirementsUiState.ChangeAccountUiState
) {
    TicketsInformationScreen(
        iconRes = uiState.image,
        title = uiState.title,
        description = uiState.description,
        isIdfm = theme == Theme.IDFM,
        primaryButton = uiState.primaryButton
    )
}

/**
 * Builds the loading state with the title getTitle returns for Type.LOG_IN_OUT and wraps it in
 * RatpTheme set to the same theme passed to the composable.
 */
@Preview(showBackground = true)
@Composable
fun FeatureAccessRequirementsLoadingRssPreview() {
    RatpTheme(
        theme = Theme.RSS,
        content = {
            FeatureAccessRequirementsLoading(
                theme = Theme.RSS,
                uiState = FeatureAccessRequirementsUiState.LoadingUiState(FeatureAccessRequirementsUiState.LoadingUiState.getTitle(FeatureAccessRequirementsUiState.Type.LOG_IN_OUT)),
                modifier = Modifier.fillMaxSize()
            )
        }
    )
}

/**
 * Passes a plain Modifier, which still fills the preview because the loader's Box adds
 * fillMaxSize.
 */
@Preview(showBackground = true)
@Composable
fun FeatureAccessRequirementsLoadingIDFMPreview() {
    RatpTheme(
        theme = Theme.IDFM,
        content = {
            FeatureAccessRequirementsLoading(
                theme = Theme.IDFM,
                uiState = FeatureAccessRequirementsUiState.LoadingUiState(FeatureAccessRequirementsUiState.LoadingUiState.getTitle(FeatureAccessRequirementsUiState.Type.LOG_IN_OUT)),
                modifier = Modifier
            )
        }
    )
}

/**
 * Uses a login button labelled by account_login_btn whose click does nothing.
 */
@Preview(showBackground = true)
@Composable
fun FeatureAccessRequirementsLoginRssPreview() {
    RatpTheme(
        theme = Theme.RSS,
        content = {
            FeatureAccessRequirementsLogin(
                theme = Theme.RSS,
                uiState = FeatureAccessRequirementsUiState.LoginUiState(primaryButton = RssButtonUiModel(RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.account_login_btn)), onClick = {}))
            )
        }
    )
}

/**
 * Same login state as the RSS preview, so isIdfm is the only input that changes.
 */
@Preview(showBackground = true)
@Composable
fun FeatureAccessRequirementsLoginIdfmPreview() {
    RatpTheme(
        theme = Theme.IDFM,
        content = {
            FeatureAccessRequirementsLogin(
                theme = Theme.IDFM,
                uiState = FeatureAccessRequirementsUiState.LoginUiState(primaryButton = RssButtonUiModel(RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.account_login_btn)), onClick = {}))
            )
        }
    )
}

/**
 * Uses a change-account button labelled by tickets_associated_to_another_account_change_btn with a
 * no-op click, passing the arguments by position.
 */
@Preview(showBackground = true)
@Composable
fun IdfmFeatureAccessRequirementsChangeAccountPreview() {
    RatpTheme(theme = Theme.IDFM, content = {
        FeatureAccessRequirementsChangeAccount(
            Theme.IDFM,
            FeatureAccessRequirementsUiState.ChangeAccountUiState(primaryButton = RssButtonUiModel(RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_associated_to_another_account_change_btn)), onClick = {}))
        )
    })
}

/**
 * Mirrors the IDFM change-account preview with Theme.RSS, so isIdfm becomes false.
 */
@Preview(showBackground = true)
@Composable
fun RssFeatureAccessRequirementsChangeAccountPreview() {
    RatpTheme(theme = Theme.RSS, content = {
        FeatureAccessRequirementsChangeAccount(
            Theme.RSS,
            FeatureAccessRequirementsUiState.ChangeAccountUiState(primaryButton = RssButtonUiModel(RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_associated_to_another_account_change_btn)), onClick = {}))
        )
    })
}
