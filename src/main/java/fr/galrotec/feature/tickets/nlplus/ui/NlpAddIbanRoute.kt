/*
 * Shows the direct-debit add-mandate step. The route passes login results to the view model, turns
 * its events into navigation, and renders either a centred spinner or the mandate form from the
 * view model's state. The form is a full-screen Box with two layers: a column holding an optional
 * error notice, a title and description, an account label field wired to the state's validation
 * callback, and a next-step section; and a column pinned to the bottom that carries the main
 * button. Nothing is drawn when the state is not loading and has no content.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.model.NlpSubscriptionStepDirectDebitAddMandateUiState
import fr.galrotec.feature.tickets.nlplus.model.NlpSubscriptionStepDirectDebitUiStateKt.getMainBtn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.dropShadow
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.container.NoticeCard
import fr.galrotec.feature.tickets.component.text.OutlinedTextFieldExpandableErrorText
import fr.galrotec.feature.tickets.navigation.nlplus.NlpStepperNavigationActions
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpAddIbanViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * The preview builds a mandate state whose placeholder comes from getPlaceholderValue for
 * ACCOUNT_LABEL, and whose button is getMainBtn copied with loading = true, so it shows the
 * button's loading look. The ErrorCard is built from its defaults, which makes the notice card
 * slot visible too.
 */
@Composable
@Preview(name = "UserInformation")
private fun AddIbanContent() {
    NlpSubscriptionStepDirectDebitAddMandateContent(
        NlpSubscriptionStepDirectDebitAddMandateUiState(
            title = R.string.tickets_nlp_subscription_step_direct_debit_actionbar_title,
            description = R.string.tickets_nlp_subscription_step_direct_debit_add_mandate_description,
            accountLabelField = NlpSubscriptionStepDirectDebitAddMandateUiState.RequiredField(
                type = NlpSubscriptionStepDirectDebitAddMandateUiState.RequiredFieldType.ACCOUNT_LABEL,
                title =
                    R.string.tickets_nlp_subscription_step_direct_debit_add_mandate_field_account_label_title,
                placeHolder =
                    NlpSubscriptionStepDirectDebitAddMandateUiState.RequiredField.getPlaceholderValue(
                        NlpSubscriptionStepDirectDebitAddMandateUiState.RequiredFieldType.ACCOUNT_LABEL
                    ),
                inputValidation = ::onAccountLabelChange
            ),
            errorCard = NlpSubscriptionStepDirectDebitAddMandateUiState.ErrorCard(),
            btn = getMainBtn().copy(loading = true)
        )
    )
}

/**
 * Ignores every typed value, so typing in the preview field goes nowhere.
 */
private fun onAccountLabelChange(value: String) = Unit

/**
 * Routing component for displaying the NLPlus "Direct Debit Add Mandate" screen.
 *
 * @param navigationActions Navigation actions available from this step and nested feature flow.
 */
@Composable
fun NlpAddIbanRoute(
    navigationActions: NlpStepperNavigationActions,
    model: NlpAddIbanViewModel = hiltViewModel(),
) {
    // Handle input FeatureAccessResult.
    val accessResult = navigationActions.loginNavigationActions.featureAccessResult()

    // Keyed on the access result read during composition, so the effect reruns when that result
    // changes. It forwards any non-null result, true or false, to the view model, which decides
    // what follows. Unlike the access-requirements route, a false result is not turned into a back
    // navigation here.
    LaunchedEffect(accessResult) {
        navigationActions.loginNavigationActions.featureAccessResult()
            ?.let {
                model.sendIntent(NlpAddIbanViewModel.UiAction.ProcessFeatureAccessResult(it))
            }
    }

    // Process UI event.
    NlpSubscriptionStepDirectDebitAddMandateProcessEvent(
        eventFlow = model.uiEvent,
        navigationActions = navigationActions,
    )

    // Display screen.
    NlpSubscriptionStepDirectDebitAddMandateScreenContent(
        uiStateFlow = model.uiState,
    )
}

/**
 * Used both by the runtime screen and by the preview. It fills the top slot with a notice card
 * only when errorCard is non-null. With a null card the slot adds nothing, and the title follows
 * the top spacer directly.
 */
@Composable
fun NlpSubscriptionStepDirectDebitAddMandateContent(
    uiState: NlpSubscriptionStepDirectDebitAddMandateUiState
) {
    NlpSubscriptionStepDirectDebitAddMandateContentWithError(
        uiState = uiState,
        topSlot = {
            uiState.errorCard?.let { card ->
                val title = stringResource(card.title)
                // Each of the card's resources is resolved in composition, from its title, icon
                // and background colour ids. The description is resolved later, inside the card's
                // content lambda.
                val icon = painterResource(card.icon)
                val backgroundColor = colorResource(card.backgroundColor)
                NoticeCard(
                    title = title,
                    iconPainter = icon,
                    containerColor = backgroundColor,
                    content = {
                        Text(
                            text = stringResource(card.description),
                            modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    },
                )
                // This spacer sits inside the let, so the u2 gap under the notice exists only when
                // the card is shown.
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
            }
        },
    )
}

@Preview(showBackground = true)
@Composable
private fun NlpSubscriptionStepDirectDebitAddMandateContentPreview() {
    RatpTheme {
    }
}

/**
 * topSlot has ColumnScope as its receiver, so its children are added straight into the form
 * column, in order, between the top spacer and the title.
 */
@Composable
private fun NlpSubscriptionStepDirectDebitAddMandateContentWithError(
    uiState: NlpSubscriptionStepDirectDebitAddMandateUiState,
    topSlot: @Composable ColumnScope.() -> Unit,
) {
    // The Box paints the surface colour over the whole screen, then stacks the form column and,
    // drawn after it, the bottom-aligned button column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
    ) {
        // The column ends with a weighted spacer, which pushes the remaining space down, and then
        // a sizing.u6 spacer. That last spacer keeps the lowest form text from sitting directly
        // under the pinned button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.spacing.u2),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Current Spacing.
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u3))

            // Optional Error Main Header.
            topSlot()

            // Main Description Header.
            Text(
                text = stringResource(uiState.title),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headlineLarge,
            )
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u1))
            Text(
                text = stringResource(uiState.description),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                style = MaterialTheme.typography.bodySmall,
            )

            // Account Label Input field.
            OutlinedTextFieldExpandableErrorText(
                label = stringResource(uiState.accountLabelField.title),
                placeholder = uiState.accountLabelField.placeHolder
                    ?.let { stringResource(it) },
                value = uiState.accountLabelField.inputValue,
                onValueChange = uiState.accountLabelField.inputValidation,
                errorText = uiState.accountLabelField.inputError
                    ?.let { stringResource(it) },
            )

            // Horizontal Separator.
            HorizontalDivider()
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u3))

            // Next Step Description.
            Text(
                text = stringResource(uiState.nextStepTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = MaterialTheme.spacing.u2),
                style = MaterialTheme.typography.headlineLarge,
            )
            // The next-step title already has u2 of bottom padding, so this spacer makes the gap
            // above the next-step description u2 plus u1.
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u1))
            Text(
                text = stringResource(uiState.nextStepDescription),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                style = MaterialTheme.typography.bodySmall,
            )

            // Vertical Separator.
            Spacer(modifier = Modifier.weight(1f))

            // Space for Button.
            Spacer(modifier = Modifier.height(MaterialTheme.sizing.u6))
        }

        // Button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
        ) {
            // The inner column paints the surface colour behind the button. Without it, form
            // content under the pinned area would show through. dropShadow is applied before the
            // background in the modifier chain.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .dropShadow()
                    .background(MaterialTheme.colorScheme.surface),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The button's label, enabled state, loading state and click handler all come from
                // uiState.btn; only the padding is set here.
                RssButton(
                    uiModel = uiState.btn,
                    modifier = Modifier.padding(
                        horizontal = MaterialTheme.spacing.u2,
                        vertical = MaterialTheme.spacing.u3,
                    ),
                )
            }
        }
    }
}

/**
 * A centred spinner over the full screen, used while the state reports isLoading.
 */
@Composable
private fun NlpSubscriptionStepDirectDebitAddMandateLoading() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * Starts one collector for the lifetime of the composition. OpenWebview passes the view model's
 * URL to the IBAN webview, Quit goes back, and NavigateToLogin opens login. The login result then
 * returns through the route's access-result effect.
 */
@Composable
private fun NlpSubscriptionStepDirectDebitAddMandateProcessEvent(
    eventFlow: SharedFlow<NlpAddIbanViewModel.UiEvent>,
    navigationActions: NlpStepperNavigationActions,
) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        eventFlow
            .collectLatest { event ->
                when (event) {
                    is NlpAddIbanViewModel.UiEvent.OpenWebview ->
                        navigationActions.toIbanWebview(event.url)
                    NlpAddIbanViewModel.UiEvent.Quit -> navigationActions.navigateBack()
                    NlpAddIbanViewModel.UiEvent.NavigateToLogin -> navigationActions.toLogin()
                }
            }
    }
}

/**
 * Collects the view model state with lifecycle awareness, so collection pauses when the lifecycle
 * drops below the started state.
 */
@Composable
private fun NlpSubscriptionStepDirectDebitAddMandateScreenContent(
    uiStateFlow: StateFlow<NlpAddIbanViewModel.UiState>
) {
    val uiState = uiStateFlow.collectAsStateWithLifecycle().value

    // isLoading takes priority over content. When not loading and content is null, the screen
    // stays empty.
    if (uiState.isLoading) {
        NlpSubscriptionStepDirectDebitAddMandateLoading()
    } else {
        uiState.content?.let { NlpSubscriptionStepDirectDebitAddMandateContent(uiState = it) }
    }
}
