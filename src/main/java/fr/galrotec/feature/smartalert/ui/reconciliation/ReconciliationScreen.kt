/*
 * Shows a consent step that explains why cookies are needed and offers either to continue through
 * the privacy screen or to finish without an account. ReconciliationContent only lays out the
 * screen and forwards its two button actions, so the preview and ReconciliationScreen can reuse it
 * with different callbacks. ReconciliationScreen launches the privacy activity for a result. When
 * that activity returns, the view model's uiState decides whether the permission step follows.
 */
package fr.galrotec.feature.smartalert.ui.reconciliation

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.rounded.RssButton
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.ui.components.HeaderOnboarding
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertWelcomeViewModel
import fr.galrotec.library.navigation.PrivacyIntents

/**
 * The callbacks do nothing, so the layout renders in the preview without a view model, context or
 * activity launcher.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewReconciliationContent() {
    ReconciliationContent(
        onShowCMP = {},
        onFinish = {}
    )
}

/**
 * Holds no state and reads none, so its look depends only on resources and theme values. Each
 * button simply calls the lambda it was given.
 */
@Composable
fun ReconciliationContent(
    onShowCMP: () -> Unit,
    onFinish: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = MaterialTheme.spacing.s),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HeaderOnboarding()
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.m),
            text = stringResource(R.string.smartalert_reconciliation_needs_cookies_text),
            color = SmartAlertColor.black,
            style = rssTypography.headlineSmall,
        )
        // Top alignment keeps the icon level with the first line of the text when the text wraps
        // over several lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.xs),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the text beside it.
            Image(
                modifier = Modifier.size(MaterialTheme.spacing.l),
                imageVector = ImageVector.vectorResource(R.drawable.ic_cookie),
                contentDescription = null
            )
            Text(
                modifier = Modifier.padding(start = MaterialTheme.spacing.xs),
                text = stringResource(R.string.smartalert_reconciliation_cookies_text),
                style = rssTypography.bodySmall,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.s),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                modifier = Modifier.size(MaterialTheme.spacing.l),
                imageVector = ImageVector.vectorResource(R.drawable.ic_security),
                contentDescription = null
            )
            Text(
                modifier = Modifier.padding(start = MaterialTheme.spacing.xs),
                text = stringResource(R.string.smartalert_legal_information_security),
                style = rssTypography.bodySmall,
            )
        }
        // The weighted spacer takes all height the column has left, which pushes both buttons to
        // the bottom. This works because the column fills the whole screen.
        Spacer(modifier = Modifier.weight(1f))
        RssButton(
            containerColor = SmartAlertColor.urbanBlue,
            contentColor = SmartAlertColor.white,
            text = stringResource(R.string.smartalert_btn_continue),
            textStyle = rssTypography.headlineSmall,
            onClick = onShowCMP
        )
        TextButton(
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.m),
            onClick = onFinish
        ) {
            Text(
                text = stringResource(R.string.smartalert_txt_continue_without_account),
                textDecoration = TextDecoration.Underline,
            )
        }
    }
}

/**
 * The model is the Hilt view model by default. It is read only inside the activity result
 * callback, so nothing here recomposes when its state changes.
 */
@Composable
internal fun ReconciliationScreen(
    model: SmartAlertWelcomeViewModel = hiltViewModel(),
    onShowPermission: () -> Unit,
    onFinish: () -> Unit
) {
    val context = LocalContext.current
    // The launcher is remembered across recompositions, so it stays registered while the screen is
    // shown.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && model.uiState.value.isShowCMP.not()) {
            // This runs only if the privacy activity returned RESULT_OK and uiState.isShowCMP was
            // false when the result arrived. A cancel, any other result code, or isShowCMP being
            // true leaves the user on this screen.
            onShowPermission()
        }
    }
    // "Continue" opens the privacy screen without the name (openPurposesScreenOnly = false). "Continue without
    // account" calls onFinish directly, skipping both the privacy screen and the permission step.
    ReconciliationContent(
        onShowCMP = {
            launcher.launch(PrivacyIntents.openPrivacy(context, openPurposesScreenOnly = false))
        },
        onFinish = onFinish
    )
}
