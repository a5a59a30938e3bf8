/*
 * Renders the other-demand customer-service form from a view model's state flow and sends user
 * input back to it as intents. TicketCsOtherDemandScreen builds the navigation actions, passes the
 * event flow to ProcessEvent and passes the state flow to ProcessState. ProcessState either
 * navigates to an attachment-error destination or draws ShowForm, whose Scaffold wraps a top bar
 * and a scrolling column around TicketCsOtherDemandContent. Message edits, sending, deleting and
 * exiting all go through sendIntent, while adding an attachment navigates directly.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.OtherDemandFormUiAction
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.OtherDemandFormUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsOtherDemandViewModel
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import fr.galrotec.feature.tickets.navigation.cs.CsOtherDemandNavigationActions
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun ProcessState(
    navigationActions: CsOtherDemandNavigationActions,
    formUiStateFlow: StateFlow<OtherDemandFormUiState>,
    otherDemandViewModel: TicketsCsOtherDemandViewModel,
) {
    // Collection pauses while the lifecycle is below started, so states emitted in the background
    // are rendered only after the screen returns.
    val state by formUiStateFlow.collectAsStateWithLifecycle()

    val form = state.form
    // An error wins over the form: while errorState is set the form is not drawn, and when form is
    // null nothing is drawn at all.
    when {
        // Keyed on the error value, so navigation fires once per distinct error; recompositions
        // that carry the same error do not navigate again.
        form?.errorState != null -> LaunchedEffect(form.errorState) {
            navigateToAttachmentError(navigationActions, form.errorState)
        }
        form != null -> ShowForm(navigationActions, form, otherDemandViewModel)
    }
}

@Composable
internal fun ShowForm(
    navigationActions: CsOtherDemandNavigationActions,
    form: OtherDemandFormUiState.Form,
    otherDemandViewModel: TicketsCsOtherDemandViewModel,
) {
    // The system back gesture and the top bar arrow both send VerifyExit instead of popping the
    // back stack, so the view model decides whether to leave.
    val onBackClick: () -> Unit = { sendVerifyExit(otherDemandViewModel) }
    BackHandler { onBackClick() }
    // Adding an attachment is the one callback that skips the view model and opens the attachment
    // dialog directly; deletion passes the attachment's index.
    Scaffold(
        topBar = { formTopBar(onBackClick) },
        content = { paddingValues ->
            formContent(
                form = form,
                onMessageChange = { sendUpdateMessage(otherDemandViewModel, it) },
                onSendClick = { sendForm(otherDemandViewModel) },
                onAddAttachmentClick = navigationActions.navigateToAddAttachmentDialog,
                onDeleteAttachmentClick = { sendDeleteAttachment(otherDemandViewModel, it) },
                paddingValues = paddingValues
            )
        }
    )
}

@Composable
internal fun TicketCsOtherDemandScreen(
    navController: NavController,
    otherDemandViewModel: TicketsCsOtherDemandViewModel
) {
    val navigationActions = TicketsNavigationActions(navController).csOtherDemandActions

    ProcessEvent(navigationActions, otherDemandViewModel.formUiEventFlow)
    ProcessState(navigationActions, otherDemandViewModel.formUiStateFlow, otherDemandViewModel)
}

private fun sendUpdateMessage(model: TicketsCsOtherDemandViewModel, message: String) =
    model.sendIntent(OtherDemandFormUiAction.UpdateMessage(message))

private fun sendForm(model: TicketsCsOtherDemandViewModel) = model.sendIntent(OtherDemandFormUiAction.SendForm)

private fun sendDeleteAttachment(model: TicketsCsOtherDemandViewModel, index: Int) = model.sendIntent(OtherDemandFormUiAction.DeleteAttachmentFile(index))

private fun sendVerifyExit(model: TicketsCsOtherDemandViewModel) = model.sendIntent(OtherDemandFormUiAction.VerifyExit)

@Composable
private fun formTopBar(onBackClick: () -> Unit) = TicketsTopBar(
    theme = Theme.IDFM,
    titleRes = R.string.tickets_troubleshooting_form_title,
    navigationState = TopBarIconUiState.Back(onClick = onBackClick)
)

@Composable
private fun formContent(
    form: OtherDemandFormUiState.Form,
    onMessageChange: (String) -> Unit,
    onSendClick: () -> Unit,
    onAddAttachmentClick: () -> Unit,
    onDeleteAttachmentClick: (Int) -> Unit,
    paddingValues: PaddingValues
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .padding(
            start = MaterialTheme.spacing.u1,
            end = MaterialTheme.spacing.u1,
            top = paddingValues.calculateTopPadding()
        )
        .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    TicketCsOtherDemandContent(
        formUiState = form,
        messageValueChanged = onMessageChange,
        onSendClick = onSendClick,
        onAddAttachmentClicked = onAddAttachmentClick,
        onDeleteAttachmentClicked = onDeleteAttachmentClick
    )
}

/**
 * The when is an expression with no else branch, so every OtherDemandFormUiStateError subtype
 * needs a branch here, and each of the two errors opens its own destination.
 */
private fun navigateToAttachmentError(
    actions: CsOtherDemandNavigationActions,
    e: OtherDemandFormUiState.OtherDemandFormUiStateError
) = when (e) {
    OtherDemandFormUiState.AttachmentFileSizeTooLarge -> actions.navigateToFileTooLargeAttachmentError()
    OtherDemandFormUiState.AttachmentInvalidFileType -> actions.navigateToFileFormatAttachmentError()
}
