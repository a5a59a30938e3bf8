/*
 * Shows the activation flow of a feature, driven by a view model supplied through Hilt. On first
 * composition the screen sends a display action to the view model. It then collects the view
 * model's state and shows one of three displays: a spinner in a fullscreen dialog, an error dialog
 * with retry and cancel, or an activated screen with two buttons. Clicks on the activated screen
 * are sent to the view model as actions before the caller's navigation callback runs or the FAQ
 * link opens. A preview renders the activated content with no FAQ link.
 */
package fr.galrotec.feature.smartalert.ui.activation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.ui.components.ErrorContent
import fr.galrotec.feature.smartalert.ui.components.FullscreenDialogContent
import fr.galrotec.feature.smartalert.viewmodel.ActivationViewModel
import fr.galrotec.library.core.model.TextContent

@Composable
internal fun ActivationScreen(
    model: ActivationViewModel = hiltViewModel(),
    onFinish: () -> Unit,
    onClickDiscoverProgram: () -> Unit,
) {
    // Keyed on Unit, so the display action is sent once when the screen enters composition, not on
    // each recomposition. It is sent again only if the screen leaves composition and comes back.
    LaunchedEffect(key1 = Unit) { model.sendAction(ActivationViewModel.UiAction.OnDisplay) }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // changes made in the background are picked up only when the screen is visible again.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Binding the state to a local val lets the branches smart-cast it and read the fields of
    // Failure and Activated, which the delegated property itself could not be smart-cast to.
    when (val value = state) {
        // Dismissing while in progress only calls onFinish; nothing is sent to the view model.
        ActivationViewModel.ActivationState.InProgress ->
            FullscreenDialogContent(
                onDismissRequest = onFinish,
                modifier = Modifier.fillMaxSize(),
                iconRes = R.drawable.design_ic_clear,
            ) {
                CircularProgressIndicator()
            }

        is ActivationViewModel.ActivationState.Failure -> FullscreenDialogContent(
            onDismissRequest = {
                value.closeAction()
                onFinish()
            },
            modifier = Modifier.fillMaxSize(),
            iconRes = R.drawable.design_ic_clear,
        ) {
            // Retry is passed straight to the state's callback and leaves the screen open. Cancel,
            // like dismissal above, first runs the state's own callback and then closes through
            // onFinish.
            ErrorContent(
                message = stringResource(id = R.string.smartalert_error_reactivation_programme_msg_text),
                onTryAgain = value.tryAgainAction,
                onCancel = {
                    value.cancelAction()
                    onFinish()
                },
            )
        }

        is ActivationViewModel.ActivationState.Activated -> ActivatedContent(
            faqUrl = value.faqUrl,
            onClickDiscoverProgram = {
                model.sendAction(ActivationViewModel.UiAction.OnClickDiscoverProgram)
                onClickDiscoverProgram()
            },
            onClickFrequentlyQuestions = {
                model.sendAction(ActivationViewModel.UiAction.OnClickFrequentlyQuestions)
            },
        )
    }
}

/**
 * faqUrl may be null or blank. In that case the FAQ button still reports its click through
 * onClickFrequentlyQuestions but opens no link.
 */
@Composable
internal fun ActivatedContent(
    faqUrl: String?,
    onClickDiscoverProgram: () -> Unit,
    onClickFrequentlyQuestions: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SmartAlertColor.white)
            .padding(MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_congratulation),
            contentDescription = null,
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.u3),
        )
        Text(
            text = stringResource(id = R.string.smartalert_activated_title),
            style = rssTypography.headlineLarge,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(id = R.string.smartalert_activated_description),
            modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
            style = rssTypography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        // The weighted spacer takes the column's leftover height, which pushes both buttons below
        // the text toward the bottom.
        Spacer(modifier = Modifier.weight(0.1F))
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(resourceId = R.string.smartalert_btn_discover_program),
                ),
                onClick = onClickDiscoverProgram,
            ),
        )
        // The handler is read during composition because composition locals cannot be read inside
        // the click lambda.
        val uriHandler = LocalUriHandler.current
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(resourceId = R.string.smartalert_btn_frequently_questions),
                ),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = {
                    onClickFrequentlyQuestions()
                    if (!faqUrl.isNullOrBlank()) {
                        // Reached only for a non-null, non-blank URL. The contract of
                        // isNullOrBlank smart-casts faqUrl to a non-null String here.
                        uriHandler.openUri(faqUrl)
                    }
                },
            ),
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.u3),
        )
    }
}

@Preview(showBackground = true)
@Composable
internal fun PreviewWelcomeContent() {
    RatpTheme {
        // Passes a null faqUrl and no-op callbacks, so the preview needs no view model and its FAQ
        // button opens nothing.
        ActivatedContent(null, {}, {})
    }
}
