/*
 * Shows a consent prompt (an illustration, a headline, two icon-and-text rows and a footer with a
 * primary button and a text button) and wires it to ReconciliationCMPViewModel.
 * ReconciliationCMPScreen owns the view model, the activity-result launcher and the event
 * collection, and passes plain lambdas into ReconciliationContent, which only renders from
 * UiState. Continue first sends ContinueClick and then opens the privacy intent; a RESULT_OK
 * return sends RefreshCMP. Later sends LaterClick and then calls onFinish. A NavigateToPermissions
 * event from the view model calls onShowPermission.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.toAnnotatedString
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.ui.welcome.WelcomeFooterContent
import fr.galrotec.feature.smartalert.viewmodel.ReconciliationCMPViewModel
import fr.galrotec.library.navigation.PrivacyIntents

@Composable
fun ReconciliationCMPScreen(
    model: ReconciliationCMPViewModel = hiltViewModel(),
    onShowPermission: () -> Unit,
    onFinish: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and reading state.value in the call
    // below makes this composable recompose whenever the view model emits a new UiState.
    val state = model.uiState.collectAsStateWithLifecycle()
    // The launcher is registered during composition, not inside the click lambda, because it must
    // exist before launch is called. Only RESULT_OK triggers RefreshCMP; a cancelled or other
    // result code leaves the screen as it was.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                model.sendAction(ReconciliationCMPViewModel.UiAction.RefreshCMP)
            }
        }

    // The Unit key starts this collection once, when the screen enters composition, and does not
    // restart it on recomposition; leaving composition cancels it.
    LaunchedEffect(Unit) {
        model.uiEvent.collect { event ->
            when (event) {
                // Each event type needs its own branch here, since this when is the only place
                // view model events turn into navigation.
                ReconciliationCMPViewModel.UiEvent.NavigateToPermissions ->
                    onShowPermission()
            }
        }
    }
    // The context is read here, during composition, so that the click lambda can build the privacy
    // intent later without composition locals.
    val context = LocalContext.current
    // In both handlers the action goes to the view model before the side effect, so ContinueClick
    // is sent before the activity opens and LaterClick is sent before onFinish can navigate away.
    ReconciliationContent(
        state = state.value,
        onShowCMP = {
            model.sendAction(ReconciliationCMPViewModel.UiAction.ContinueClick)
            launcher.launch(
                PrivacyIntents.openPrivacy(context, false),
            )
        },
        onFinish = {
            model.sendAction(ReconciliationCMPViewModel.UiAction.LaterClick)
            onFinish()
        },
        onTermsClick = {},
        onPrivacyClick = {},
    )
}

/**
 * Stateless: everything comes from the parameters, so the same layout serves the screen and the
 * preview.
 */
@Composable
fun ReconciliationContent(
    state: ReconciliationCMPViewModel.UiState,
    onShowCMP: () -> Unit,
    onFinish: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Marked invisibleToUser, and with a null description, so screen readers skip this
        // decorative image.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_marque_bonjour),
            contentDescription = null,
            modifier =
                Modifier.Companion.semantics(mergeDescendants = false) {
                    invisibleToUser()
                },
        )
        Text(
            text = stringResource(R.string.smartalert_reconciliation_needs_cookies_text),
            modifier =
                Modifier
                    .Companion
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.u5),
            color = SmartAlertColor.urbanBlue,
            textAlign = TextAlign.Companion.Center,
            style = rssTypography.displayMedium,
        )
        // mergeDescendants = true makes accessibility services read the icon and text of this row
        // as one node. The icon has no description of its own, so only the text is announced.
        Row(
            modifier =
                Modifier
                    .Companion
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.u2)
                    .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Companion.Top,
        ) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_cookie),
                contentDescription = null,
                modifier =
                    Modifier.Companion.size(MaterialTheme.spacing.u4),
                colorFilter = ColorFilter.tint(SmartAlertColor.urbanBlue),
            )
            // The pair passed to toAnnotatedString matches the onboarding title string with a bold
            // SpanStyle, so both body rows style that title the same way.
            Text(
                text =
                    stringResource(R.string.smartalert_reconciliation_cookies_text)
                        .toAnnotatedString(
                            stringResource(R.string.smartalert_onboarding_title) to
                                SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                ),
                        ),
                modifier = Modifier.Companion.padding(start = MaterialTheme.spacing.u1),
                style = rssTypography.headlineMedium,
            )
        }
        // Uses the same layout and merge semantics as the cookie row above; only the icon and the
        // body string differ.
        Row(
            modifier =
                Modifier
                    .Companion
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.u2)
                    .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Companion.Top,
        ) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_security),
                contentDescription = null,
                modifier =
                    Modifier.Companion.size(MaterialTheme.spacing.u4),
                colorFilter = ColorFilter.tint(SmartAlertColor.urbanBlue),
            )
            Text(
                text =
                    stringResource(R.string.smartalert_legal_information_security)
                        .toAnnotatedString(
                            stringResource(R.string.smartalert_onboarding_title) to
                                SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                ),
                        ),
                modifier = Modifier.Companion.padding(start = MaterialTheme.spacing.u1),
                style = rssTypography.headlineMedium,
            )
        }

        // Inside the Column, weight(1F) takes up all remaining vertical space, which pushes the
        // footer to the bottom. On short screens it shrinks toward zero.
        Spacer(modifier = Modifier.weight(1F))
        // The URLs come from UiState. The primary button runs onShowCMP and the text button runs
        // onFinish, so the two footer actions map to Continue and Later.
        WelcomeFooterContent(
            termsAndConditionUrl = state.termsAndConditionUrl,
            privacyPolicyUrl = state.privacyPolicyUrl,
            labelButton = stringResource(R.string.smartalert_btn_continue),
            onClickButton = onShowCMP,
            labelTextButton = stringResource(R.string.smartalert_btn_later),
            onClickTextButton = onFinish,
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = MaterialTheme.spacing.u2,
                    ),
        )
    }
}

/**
 * Calls ReconciliationContent directly with a hand-built UiState and empty callbacks, so rendering
 * the preview needs neither Hilt nor the view model.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewReconciliationContent() {
    ReconciliationContent(
        state =
            ReconciliationCMPViewModel.UiState(
                termsAndConditionUrl = "https://terms.com",
                privacyPolicyUrl = "https://privacy.com",
            ),
        onShowCMP = {},
        onFinish = {},
        onTermsClick = {},
        onPrivacyClick = {},
    )
}
