/*
 * Start date step. The entry passes login results to the view model, handles the step-confirmation
 * and login events, and shows a spinner, an error view, or a date field with a confirm button.
 * Picking a date reports it to the state's updateDate callback, and confirming sends
 * ConfirmClicked. The view model therefore receives the date before the confirmation and decides
 * whether the step is validated. The dates that can be picked are bounded by the min and max
 * millis in the state.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.DatePickerTextField
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.navigation.nlplus.NlpStepperNavigationActions
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepStartDateValidityViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepStartDateValidityViewModel.UiAction
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepStartDateValidityViewModel.UiEvent
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepStartDateValidityViewModel.UiState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * A static layout with a text and a button, without the date picker, for a quick look at the
 * step's shape.
 */
@Composable
@Preview(name = "StartDateValidity")
private fun StartDateValidityContent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("20/08/2025")

        RssButton(
            uiModel =
                RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextString("Confirm")),
                    onClick = ::onConfirmDateClick
                )
        )
    }
}

private fun onConfirmDateClick() = Unit

/**
 * Wires the view model to three extension composables: one for login results, processEvents for
 * events, and showUiScreen for the state.
 */
@Composable
fun NlpSubscriptionStepStartDateValidityContent(
    model: NlpSubscriptionStepStartDateValidityViewModel = hiltViewModel(),
    navigationActions: NlpStepperNavigationActions,
    onStepValidated: (Boolean) -> Unit,
) {

    val accessResult = navigationActions.loginNavigationActions.featureAccessResult()

    // Keyed on the access result read during composition; reruns when it changes and forwards any
    // non-null result to the view model.
    LaunchedEffect(key1 = accessResult) {
        navigationActions.loginNavigationActions.featureAccessResult()?.let { featureAccessResult ->
            model.sendIntent(UiAction.ProcessFeatureAccessResult(featureAccessResult))
        }
    }

    // processEvents is an extension on the event flow and starts its collector once, keyed on
    // Unit.
    model.uiEvent.processEvents(navigationActions, onStepValidated)

    // Only sends ConfirmClicked. The date itself has already reached the view model through
    // updateDate when it was picked.
    val onConfirmClicked: () -> Unit = {
        model.sendIntent(UiAction.ConfirmClicked)
    }

    model.uiState.showUiScreen(
        onConfirmClicked
    )
}

/**
 * date is the text shown at first, and startDateMillis the day preselected in the picker; the two
 * are passed separately and are not checked against each other here. A null confirmation from the
 * picker is dropped, so confirming with nothing picked leaves the state unchanged. Dismissing the
 * dialog does nothing.
 */
@Composable
private fun dateInit(
    date: String,
    startDateMillis: Long,
    minDateMillis: Long,
    maxDateMillis: Long,
    onUpdateDate: (Long) -> Unit,
    onConfirm: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DatePickerTextField(
            textFieldLabel = stringResource(R.string.tickets_nlp_subscription_step_date_text_field_label),
            initialDate = date,
            initialSelectedDateMillis = startDateMillis,
            // Only dates between the minimum and maximum bounds (inclusive) can be picked
            dates = object : SelectableDates {
                // Both bounds are inclusive. Example: with min 1000 and max 5000, the values 1000
                // and 5000 are selectable, while 999 and 5001 are not.
                override fun isSelectableDate(utcTimeMillis: Long) =
                    minDateMillis <= utcTimeMillis && utcTimeMillis <= maxDateMillis
            },
            onDismissDialog = {},
            onConfirmationClick = { it?.let { onUpdateDate(it) } },
        )

        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_confirm)
                ),
                onClick = onConfirm,
            )
        )
    }
}

/**
 * The preselected millis lies between the min and max, so the preview opens on a selectable day.
 */
@Preview("StepDateInit", group = "Nlp", showBackground = true)
@Composable
private fun stepDateInitPreview() {
    RatpTheme {
        dateInit(
            date = "14/02/2024",
            startDateMillis = 1_707_856_308_000,
            minDateMillis = 1_706_856_308_000,
            maxDateMillis = 2_707_856_308_000,
            onUpdateDate = {},
            onConfirm = {},
        )
    }
}

/**
 * Returns the LaunchedEffect call, which is keyed on Unit, so collection starts once and lasts as
 * long as the step is in composition.
 */
@Composable
private fun SharedFlow<UiEvent>.processEvents(
    navigationActions: NlpStepperNavigationActions,
    onStepValidated: (Boolean) -> Unit,
) = LaunchedEffect(Unit) {
    collectLatest { event ->
        when (event) {
            is UiEvent.ConfirmStep -> {
                onStepValidated(event.isValidated)
            }

            UiEvent.ShowLoginAccess -> {
                // toLogin is a property holding a function and is called through invoke. Login's
                // result comes back through the access-result effect in the entry.
                navigationActions.toLogin.invoke()
            }
        }
    }
}

/**
 * A centred spinner over the full available size.
 */
@Composable
private fun showLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Collects the state with lifecycle awareness and picks one of three views.
 */
@Composable
private fun StateFlow<UiState>.showUiScreen(
    onConfirmClick: () -> Unit,
) {
    val state = this.collectAsStateWithLifecycle().value
    // isLoading takes priority over isError. isError holds an error object, and a non-null value
    // means the error view is shown.
    if (state.isLoading) {
        showLoading()
    } else if (state.isError != null) {
        // The error view uses the error's description resource and its ready-made button
        // unchanged, so the retry behaviour is set by the view model.
        NlpSubscriptionStepContentError(
            errorDescription = stringResource(state.isError.description),
            buttonUiModel = state.isError.button
        )
    } else dateInit(
        state.startDate,
        state.startDateMillis,
        state.minDateMillis,
        state.maxDateMillis,
        state.updateDate,
        onConfirmClick
    )
}
