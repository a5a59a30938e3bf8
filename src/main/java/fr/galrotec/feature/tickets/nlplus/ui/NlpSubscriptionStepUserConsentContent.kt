/*
 * Consent step. The entry passes login results to the view model and maps the ConfirmStep and
 * NavigateToLogin events; the screen shows a spinner or the consent form built from the state. The
 * form keeps two local values seeded from the state's selected period: whether the consent box is
 * ticked, and which retention duration is picked. Unticking the box reports null through the
 * change callback, picking a radio reports the new duration, and the authorize button, or the
 * error view's button, passes the picked duration to the select callback. The radios and the
 * button are enabled only while the box is ticked.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.nlp.DataRetentionDurationConsentDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.model.NlpGenericStepContentErrorState
import fr.galrotec.library.core.model.TextContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.feature.tickets.navigation.nlplus.NlpStepperNavigationActions
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepUserConsentViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * With domain = null the step opens with no duration picked.
 */
@Composable
@Preview(name = "UserConsent")
private fun UserConsentContent() {
    NlpSubscriptionStepUserConsentSuccess(
        domain = null,
        onDurationSelected = ::onDurationSelected,
        onDurationChanged = ::onDurationChanged
    )
}

/**
 * Both callbacks accept null; the change callback is told null when the consent box is
 * unticked.
 */
private fun onDurationSelected(domain: DataRetentionDurationConsentDomain?) = Unit

private fun onDurationChanged(duration: DataRetentionDurationConsentDomain?) = Unit

/**
 * With an error state, the authorize button is replaced by the error view, whose button runs
 * submitSelectedDomain instead of its own click handler.
 */
@Composable
@Preview(name = "UserConsent error")
private fun UserConsentErrorContent() {
    NlpSubscriptionStepUserConsentSuccess(
        domain = DataRetentionDurationConsentDomain.LONG,
        onDurationSelected = ::onErrorDurationSelected,
        onDurationChanged = ::onErrorDurationChanged,
        state =
            NlpGenericStepContentErrorState(
                description = R.string.tickets_nlp_subscription_step_direct_consent_error,
                button =
                    RssButtonUiModel(
                        content =
                            RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
                        onClick = ::onRetryClick
                    )
            )
    )
}

private fun onErrorDurationSelected(domain: DataRetentionDurationConsentDomain?) = Unit

private fun onErrorDurationChanged(duration: DataRetentionDurationConsentDomain?) = Unit

private fun onRetryClick() = Unit

/**
 * Opens with LONG preselected and no error, so the box starts ticked and the authorize button
 * starts enabled.
 */
@Composable
@Preview(name = "UserConsent retry")
private fun UserConsentRetryContent() {
    NlpSubscriptionStepUserConsentSuccess(
        domain = DataRetentionDurationConsentDomain.LONG,
        onDurationSelected = ::onRetryDurationSelected,
        onDurationChanged = ::onRetryDurationChanged
    )
}

private fun onRetryDurationSelected(domain: DataRetentionDurationConsentDomain?) = Unit

private fun onRetryDurationChanged(duration: DataRetentionDurationConsentDomain?) = Unit

/**
 * Wires the login effect, the event collector and the screen to the same view model.
 */
@Composable
fun NlpSubscriptionStepUserConsentContent(
    model: NlpSubscriptionStepUserConsentViewModel = hiltViewModel(),
    navigationActions: NlpStepperNavigationActions,
    onStepValidated: (isValidated: Boolean) -> Unit,
) {
    // The effect key is read directly in the call. The effect reruns when the result changes and
    // forwards any non-null result to the view model.
    LaunchedEffect(
        navigationActions.loginNavigationActions
            .featureAccessResult(),
    ) {
        navigationActions.loginNavigationActions
            .featureAccessResult()?.let {
                model.sendIntent(
                    NlpSubscriptionStepUserConsentViewModel.UiAction.ProcessFeatureAccessResult(it),
                )
            }
    }

    NlpSubscriptionStepUserConsentProcessEvent(
        flow = model.uiEvent,
        navigationActions = navigationActions,
        onStepValidated = onStepValidated,
    )
    NlpSubscriptionStepUserConsentUiScreen(
        flow = model.uiState,
    )
}

/**
 * The state is read through a by-delegate, so each access reads the current collected value.
 */
@Composable
private fun NlpSubscriptionStepUserConsentUiScreen(
    flow: StateFlow<NlpSubscriptionStepUserConsentViewModel.UiState>,
) {
    val state by flow.collectAsStateWithLifecycle()
    if (state.isLoading) {
        NlpSubscriptionStepUserConsentLoading()
    } else {
        // changeValueAction receives every intermediate change, including null when the box is
        // unticked. authorizeAction receives only the final choice.
        NlpSubscriptionStepUserConsentSuccess(
            domain = state.selectedPeriod,
            onDurationChanged = state.changeValueAction,
            onDurationSelected = state.authorizeAction,
            state = state.isError,
        )
    }
}

@Composable
private fun NlpSubscriptionStepUserConsentLoading() {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxSize(),
    ) {
        CircularProgressIndicator()
    }
}

/**
 * One collector keyed on Unit: ConfirmStep reports validation to the stepper, and NavigateToLogin
 * opens login.
 */
@Composable
private fun NlpSubscriptionStepUserConsentProcessEvent(
    flow: SharedFlow<NlpSubscriptionStepUserConsentViewModel.UiEvent>,
    navigationActions: NlpStepperNavigationActions,
    onStepValidated: (isValidated: Boolean) -> Unit,
) {
    LaunchedEffect(Unit) {
        flow.collectLatest { event ->
            when (event) {
                is NlpSubscriptionStepUserConsentViewModel.UiEvent.ConfirmStep -> onStepValidated(event.isValidated)
                NlpSubscriptionStepUserConsentViewModel.UiEvent.NavigateToLogin -> navigationActions.toLogin()
            }
        }
    }
}

/**
 * The form with nothing preselected: box unticked, radios disabled, authorize disabled.
 */
@Preview(showBackground = true)
@Composable
fun NlpSubscriptionStepUserConsentSuccessPreview() {
    RatpTheme {
        NlpSubscriptionStepUserConsentSuccess(
            domain = null,
            onDurationChanged = {},
            onDurationSelected = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun NlpSubscriptionStepUserConsentSuccessPreselectedPreview() {
    RatpTheme {
        NlpSubscriptionStepUserConsentSuccess(
            domain = DataRetentionDurationConsentDomain.LONG,
            onDurationChanged = {},
            onDurationSelected = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
fun NlpSubscriptionStepUserConsentRequestErrorPreview() {
    RatpTheme {
        NlpSubscriptionStepUserConsentSuccess(
            domain = DataRetentionDurationConsentDomain.LONG,
            onDurationChanged = {},
            onDurationSelected = {},
            state = NlpGenericStepContentErrorState(
                description = R.string.tickets_nlp_subscription_step_consent_instructions,
                button = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(resourceId = R.string.common_authorize),
                    ),
                    onClick = {},
                ),
            ),
        )
    }
}

/**
 * isChecked and selectedDomain are seeded by remember without keys, so a later domain from the
 * state does not reset them. The local values win until this composable leaves composition.
 * Example: opening with LONG ticks the box and preselects LONG. Opening with null leaves both
 * empty, and the user must tick the box and pick a duration before authorizing.
 */
@Composable
internal fun NlpSubscriptionStepUserConsentSuccess(
    domain: DataRetentionDurationConsentDomain?,
    onDurationChanged: (DataRetentionDurationConsentDomain?) -> Unit,
    onDurationSelected: (DataRetentionDurationConsentDomain) -> Unit,
    state: NlpGenericStepContentErrorState? = null,
) {
    // The box starts ticked exactly when a duration was already chosen.
    val isChecked = remember { mutableStateOf(domain != null) }
    // The picked duration starts as the state's selected period and is then changed only by radio
    // clicks.
    val selectedDomain = remember { mutableStateOf(domain) }
    // mapOf keeps insertion order, so SHORT is listed before LONG. Each entry pairs a duration
    // with the string resource shown next to its radio.
    val mapOfDomainAndResources = mapOf(
        DataRetentionDurationConsentDomain.SHORT to R.string.tickets_nlp_subscription_step_consent_radio_1,
        DataRetentionDurationConsentDomain.LONG to R.string.tickets_nlp_subscription_step_consent_radio_2,
    )

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = stringResource(R.string.tickets_nlp_subscription_step_consent_instructions))

        Text(
            text = stringResource(R.string.tickets_nlp_subscription_step_consent_sub_title),
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.u1_5),
            color = MaterialTheme.colorScheme.onSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )

        Row(
            modifier = Modifier
                .padding(
                    top = MaterialTheme.spacing.u1_5,
                    bottom = MaterialTheme.spacing.u0_75,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Unticking leaves the picked duration in place: the radios become disabled and the
            // change callback receives null. Ticking the box again re-enables the radios but does
            // not report the kept duration again.
            Checkbox(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Top),
                checked = isChecked.isChecked(),
                onCheckedChange = { isChecked.onCheckedChanged(onDurationChanged, it) },
            )

            Text(
                modifier = Modifier.padding(start = MaterialTheme.spacing.u0_75),
                text = stringResource(R.string.tickets_nlp_subscription_step_consent_check),
            )
        }

        // selectableGroup marks the rows as one single-choice set for accessibility services.
        Column(
            modifier = Modifier.selectableGroup(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The whole row is the click target and is disabled while the box is unticked. A click
            // stores the entry's duration and reports it through the change callback.
            mapOfDomainAndResources.forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = item.key == selectedDomain.getSelectedDomain(),
                            enabled = isChecked.isChecked(),
                            onClick = {
                                selectedDomain.onDomainOptionSelected(
                                    item,
                                    onDurationChanged,
                                )
                            },
                        )
                        .padding(vertical = MaterialTheme.spacing.u0_75),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null, so the radio only shows the selection and leaves clicks to
                    // the row around it.
                    RadioButton(
                        selected = item.key == selectedDomain.getSelectedDomain(),
                        onClick = null,
                        enabled = isChecked.isChecked(),
                    )

                    Text(
                        text = stringResource(item.value),
                        modifier = Modifier.padding(start = MaterialTheme.spacing.u0_5),
                    )
                }
            }
        }

        // With an error state, the error view replaces the authorize button. It keeps the label
        // from the state's button, replaces its click, and adds a condition to its enabled flag: a
        // duration must be picked and the box ticked. Example: button enabled in the state, LONG
        // picked, box unticked: the button is disabled.
        state?.let {
            NlpSubscriptionStepContentError(
                errorDescription = stringResource(state.description),
                buttonUiModel = state.button.copy(
                    onClick = { selectedDomain.submitSelectedDomain(onDurationSelected) },
                    enabled = state.button.enabled &&
                        selectedDomain.getSelectedDomain() != null &&
                        isChecked.isChecked(),
                ),
            )
        } ?: RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(resourceId = R.string.common_authorize),
                ),
                onClick = {
                    selectedDomain.confirmSelectedDomain(onDurationSelected)
                },
                enabled = selectedDomain.getSelectedDomain() != null && isChecked.isChecked(),
            ),
        )
    }
}

/**
 * Sends the picked duration or, when none is picked, SHORT. The authorize button is enabled only
 * with a duration picked and the box ticked, so from that button the fallback does not fire.
 */
private fun MutableState<DataRetentionDurationConsentDomain?>.confirmSelectedDomain(
    onDurationSelected: (DataRetentionDurationConsentDomain) -> Unit,
) {
    this.getSelectedDomain()?.let(onDurationSelected)
        ?: onDurationSelected(DataRetentionDurationConsentDomain.SHORT)
}

/**
 * Used by the error-state button. The SHORT fallback cannot fire from there, because that button
 * is disabled while nothing is selected or the consent box is unticked.
 */
private fun MutableState<DataRetentionDurationConsentDomain?>.submitSelectedDomain(
    onDurationSelected: (DataRetentionDurationConsentDomain) -> Unit,
) {
    this.getSelectedDomain()?.let(onDurationSelected)
        ?: onDurationSelected(DataRetentionDurationConsentDomain.SHORT)
}

/**
 * Small accessors over the two MutableState values. Reading value during composition subscribes
 * the caller, so the checkbox, radios and buttons recompose when either value changes.
 */
private fun MutableState<Boolean>.isChecked(): Boolean = value

private fun MutableState<Boolean>.setChecked(domain: Boolean) {
    value = domain
}

private fun MutableState<DataRetentionDurationConsentDomain?>.getSelectedDomain(): DataRetentionDurationConsentDomain? =
    value

private fun MutableState<DataRetentionDurationConsentDomain?>.setSelectedDomain(domain: DataRetentionDurationConsentDomain?) {
    value = domain
}

/**
 * The box state is written before the callback runs, so the recomposition that follows already
 * sees the new tick state.
 */
private fun MutableState<Boolean>.onCheckedChanged(
    onDurationChanged: (DataRetentionDurationConsentDomain?) -> Unit,
    checked: Boolean,
) {
    setChecked(checked)
    if (!checked) {
        onDurationChanged(null)
    }
}

/**
 * Stores the entry's duration, then reports it. The entry's string resource is used only for
 * display and is ignored here.
 */
private fun MutableState<DataRetentionDurationConsentDomain?>.onDomainOptionSelected(
    item: Map.Entry<DataRetentionDurationConsentDomain, Int>,
    onDurationChanged: (DataRetentionDurationConsentDomain?) -> Unit,
) {
    setSelectedDomain(item.key)
    onDurationChanged(getSelectedDomain())
}
