/*
 * Shows a full-screen white page with an icon, a centred title and description, and two buttons.
 * AccountDeletionScreen obtains its view model through Hilt and wraps the reactivate callback so
 * that the view model receives OnReactivate before the caller's openOnboarding runs.
 * AccountDeletionContent takes only callbacks and holds no state, so the preview can render it
 * without a view model.
 */
package fr.galrotec.feature.smartalert.ui.configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.viewmodel.AccountDeletionViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * The model defaults to a Hilt-provided instance but can be passed in; only the reactivate path
 * uses it, and onFinish goes straight through.
 */
@Composable
fun AccountDeletionScreen(
    model: AccountDeletionViewModel = hiltViewModel(),
    onFinish: () -> Unit,
    openOnboarding: () -> Unit,
) {
    // The action is sent before openOnboarding is called, so the view model gets it ahead of any
    // navigation that callback triggers.
    AccountDeletionContent(
        onFinish = onFinish,
        openOnboarding = {
            model.sendAction(AccountDeletionViewModel.UiAction.OnReactivate)
            openOnboarding()
        }
    )
}

@Composable
fun AccountDeletionContent(
    onFinish: () -> Unit,
    openOnboarding: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SmartAlertColor.white)
            .padding(MaterialTheme.spacing.u3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both spacers weigh 0.1f, so they share the leftover height equally. With 400dp free,
        // each takes 200dp, which centres the icon and text block and pushes the buttons to the
        // bottom.
        Spacer(modifier = Modifier.weight(0.1f))
        // A null description makes accessibility services treat the icon as decorative.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_action_validated),
            contentDescription = null
        )
        // The title sits u3 below the icon, a wider gap than the u1 between title and description.
        Text(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u3),
            text = stringResource(R.string.smartalert_account_deletion_title),
            style = rssTypography.headlineLarge,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
            text = stringResource(R.string.smartalert_account_deletion_description),
            style = rssTypography.bodyLarge,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.weight(0.1f))
        // The close button uses the default button theme and calls onFinish directly.
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    TextContent.TextResource(R.string.common_close)
                ),
                onClick = onFinish
            )
        )
        // The tertiary theme gives reactivation lower emphasis than the close button. In the
        // screen path its onClick is the wrapped lambda that notifies the view model.
        RssButton(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u3),
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    TextContent.TextResource(R.string.smartalert_btn_reactivate_program)
                ),
                onClick = openOnboarding,
                theme = RssButtonThemeUiModel.TERTIARY
            )
        )
    }
}


/**
 * The preview renders the stateless content inside the theme with no-op callbacks, so no view
 * model is needed.
 */
@Preview(showBackground = true)
@Composable
fun PreviewAccountDeletionContent() {
    RatpTheme {
        AccountDeletionContent(
            onFinish = {},
            openOnboarding = {}
        )
    }
}
