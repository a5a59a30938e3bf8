/*
 * Builds the invoice dispute screen from a ViewModel's state and one-shot events. The route sends
 * Init, forwards any feature-access result as an intent, and hands the event flow and the state
 * flow to two composables. The state is drawn by priority: a loader, then the dispute form, then
 * the success screen. Events open navigation, an error dialog or a document-source sheet, and the
 * dialog and sheet live in local remembered state. User actions go through callbacks carried
 * inside the state models, and picked document URIs come back from activity-result launchers.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.OptionsBottomSheet
import fr.galrotec.designcompose.components.OptionsBottomSheetItemData
import fr.galrotec.designcompose.model.RadioButtonResIdUiModel
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.container.NoticeCard
import fr.galrotec.designcompose.view.dialog.RequestDialog
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.ui.localTopBarUpdateState
import fr.galrotec.feature.tickets.catalog.ui.TopBarUpdateConfig
import fr.galrotec.feature.tickets.component.TicketsAddAttachmentsContainer
import fr.galrotec.feature.tickets.component.TicketsFormInputMessage
import fr.galrotec.feature.tickets.component.TicketsFormLockedField
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsSimpleLoaderScreen
import fr.galrotec.feature.tickets.customerservice.ui.component.RadioSelectorList
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsSubTitle
import fr.galrotec.feature.tickets.customerservice.ui.component.TicketsCsTitle
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementDisputeInvoiceNavigationActions
import fr.galrotec.feature.tickets.nlplus.model.management.NlpDisputeInvoiceUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementDisputeInvoiceViewModel
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Renders the dispute form (header, invoice reference, reasons, comment, attachments,
 * send button) plus the success screen.
 */
@Composable
internal fun NlpManagementDisputeInvoiceRoute(
    navigationActions: NlpManagementDisputeInvoiceNavigationActions,
    featureNavigationActions: FeatureAccessNavigationActions,
    model: NlpManagementDisputeInvoiceViewModel = hiltViewModel(),
) {
    // System back goes through the navigation actions
    BackHandler { navigateBack(navigationActions) }

    // Trigger initialization once
    LaunchedEffect(Unit) {
        // Keyed on Unit, so Init is sent once each time the route enters composition, not on every
        // recomposition.
        model.sendIntent(NlpManagementDisputeInvoiceViewModel.UiAction.Init)
    }

    // Feed any feature-access result (granted/denied) back into the ViewModel
    val featureAccessResult = featureNavigationActions.featureAccessResult()
    // The effect restarts whenever the returned result changes, reads the result again, and sends
    // nothing when it is null.
    LaunchedEffect(featureAccessResult) {
        featureNavigationActions.featureAccessResult()?.let {
            model.sendIntent(NlpManagementDisputeInvoiceViewModel.UiAction.ProcessFeatureAccessResult(it))
        }
    }

    processEvents(
        flow = model.uiEvent,
        navigationActions = navigationActions,
        onDocumentChosenCallback = { uri -> onDocumentChosen(model, uri) },
    )

    uiScreen(
        flow = model.uiState,
    )
}

@Composable
private fun uiScreen(
    flow: StateFlow<NlpManagementDisputeInvoiceViewModel.UiState>,
) {
    // Collection follows the lifecycle, so the screen stops receiving state while the owner is
    // below STARTED.
    val state by flow.collectAsStateWithLifecycle()
    val updateTopBar = localTopBarUpdateState.current

    // The key is a boolean, so the top bar is overridden only when success switches from absent to
    // present, not on every state emission. When success goes back to null, the restarted effect
    // returns early and leaves the override in place.
    LaunchedEffect(state.success != null) {
        val successState = state.success ?: return@LaunchedEffect
        updateTopBar.override(
            TopBarUpdateConfig(
                null,
                successState.topBarIconUiState,
            )
        )
    }

    when {
        // Order decides the screen: loading hides everything else, and dispute content wins over
        // success. For example, a state with both disputeContent and success set shows the form.
        // With loading false and both null, nothing is drawn.
        state.loading -> {
            TicketsSimpleLoaderScreen()
        }
        state.disputeContent != null -> {
            disputeContent(
                content = state.disputeContent!!,
                model = state.sendButtonUiModel,
            )
        }
        state.success != null -> {
            success(state.success!!)
        }
        // else: nothing to render
    }
}

@Composable
private fun success(
    success: NlpDisputeInvoiceUiState.Success,
) {
    // The full-screen primary background matches isOnPrimary = true below, so the information
    // screen draws its content for a primary surface.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.primary),
        contentAlignment = Alignment.TopStart,
    ) {
        // The finish button's behaviour comes entirely from the success model's finishBtn.
        TicketsInformationScreen(
            iconRes = success.image,
            title = success.title,
            description = success.description,
            descArg = success.descriptionArgs,
            isOnPrimary = true,
            primaryButton = success.finishBtn,
        )
    }
}

@Composable
private fun disputeContent(
    content: NlpDisputeInvoiceUiState.DisputeContent,
    model: RssButtonUiModel,
) {
    // The padding is applied before verticalScroll, so the margin stays fixed around the scrolling
    // area while the sections scroll inside it.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .padding(MaterialTheme.spacing.u2)
            .verticalScroll(rememberScrollState()),
    ) {
        header(content.header, content.subHeader)
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u3))
        invoiceReference(content.invoiceReference)
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u3))
        reasons(content.reasons)
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
        userInputMessage(content.userInput)
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
        attachedDocuments(content.attachedDocuments)
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u3))

        // The send button's label, enablement and click handler all come from sendButtonUiModel in
        // the state, not from the dispute content.
        RssButton(uiModel = model)
    }
}

/**
 * title and subTitle are string resource IDs and are resolved here.
 */
@Composable
private fun header(title: Int, subTitle: Int) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = Modifier.fillMaxWidth(),
) {
    TicketsCsTitle(
        title = stringResource(id = title),
    )
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u3))
    TicketsCsSubTitle(
        subtitle = stringResource(id = subTitle),
    )
}

@Composable
private fun invoiceReference(
    invoiceReference: NlpDisputeInvoiceUiState.DisputeContent.InvoiceReference,
) {
    // The title is a resource ID, while the description is already plain text and is shown as is.
    TicketsFormLockedField(
        title = stringResource(id = invoiceReference.title),
        fieldText = invoiceReference.description,
    )
}

@Composable
private fun reasons(
    reasons: NlpDisputeInvoiceUiState.DisputeContent.Reasons,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            text = stringResource(id = reasons.title),
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = MaterialTheme.spacing.u1_5, end = MaterialTheme.spacing.u1_5),
        )
        // modificationEnable is passed down as the enabled flag of the radio list, so a locked
        // form shows the reasons without allowing a new choice.
        reasonExpandable(
            expandable = reasons.modificationEnable,
            reasons = reasons.reasons,
            information = reasons.furtherInformation,
        )
    }
}

@Composable
private fun reasonExpandable(
    expandable: Boolean,
    reasons: List<NlpDisputeInvoiceUiState.DisputeContent.Reasons.Reason>,
    information: NlpDisputeInvoiceUiState.DisputeContent.Reasons.FurtherInformation?,
) {
    // The accessibility state reads as expanded when further information is present and as reduced
    // otherwise. mergeDescendants turns the whole column into one node that announces it.
    val contentStateDescription = stringResource(
        id = if (information != null) {
            R.string.common_accessibility_content_expanded
        } else {
            R.string.common_accessibility_content_reduced
        }
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                stateDescription = contentStateDescription
            },
    ) {
        // The selection is held only in this composable with remember, not in the ViewModel state.
        // It survives recomposition but not a configuration change, and because remember has no
        // key it is kept even if the reasons list changes.
        var reasonSelected by remember { mutableStateOf<RadioButtonResIdUiModel?>(null) }

        RadioSelectorList(
            items = reasons.map { reason ->
                RadioButtonResIdUiModel(
                    id = reason.label.toString(),
                    labelResId = reason.label,
                    action = reason.onClick,
                )
            },
            ticketsRequestModel = reasonSelected,
            onItemSelected = { reasonSelected = it },
            enabled = expandable,
        )

        // The inner null check gives the smart cast. When information turns null during the exit
        // animation, the block draws nothing, so the card vanishes rather than fading out.
        AnimatedVisibility(visible = information != null) {
            if (information != null) {
                NoticeCard(
                    title = stringResource(id = information.description),
                    iconPainter = painterResource(id = information.icon),
                    modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
                    border = BorderStroke(
                        width = MaterialTheme.spacing.u0_125,
                        color = MaterialTheme.colorScheme.outline,
                    ),
                    containerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.02f),
                    singleLine = false,
                )
            }
        }
    }
}

@Composable
private fun userInputMessage(
    message: NlpDisputeInvoiceUiState.DisputeContent.UserInputMessage,
) {
    // The field is controlled: it shows inputValue from state, and each edit goes through
    // inputValueChanged, so the text changes only when the state changes.
    TicketsFormInputMessage(
        label = stringResource(id = message.title),
        enabled = message.modificationEnable,
        inputValueChanged = message.inputValueChanged,
        value = message.inputValue,
    )
}

/**
 * invalidDocumentExplanation is passed as the container's error, next to the normal explanation
 * subtitle.
 */
@Composable
private fun attachedDocuments(
    documents: NlpDisputeInvoiceUiState.DisputeContent.AttachedDocuments,
) = TicketsAddAttachmentsContainer(
    addAttachmentClicked = documents.addAttachmentClicked,
    enabled = documents.modificationEnable,
    attachments = documents.documents,
    onAttachmentDeleteAction = documents.onAttachmentDeleteAction,
    subtitle = documents.explanation,
    error = documents.invalidDocumentExplanation,
)

@Composable
private fun processEvents(
    flow: SharedFlow<NlpManagementDisputeInvoiceViewModel.UiEvent>,
    navigationActions: NlpManagementDisputeInvoiceNavigationActions,
    onDocumentChosenCallback: (Uri) -> Unit,
) {
    // Events are one-shot, so the dialog and sheet models are copied into remembered state to keep
    // them on screen across recompositions until they are dismissed.
    var errorToDisplay by remember { mutableStateOf<NlpDisputeInvoiceUiState.Error?>(null) }
    var chooseSourceToDisplay by remember {
        mutableStateOf<NlpDisputeInvoiceUiState.DisputeContent.AttachedDocuments.ChooseSource?>(null)
    }

    LaunchedEffect(Unit) {
        // Keyed on Unit, the collector runs for as long as this composable stays in composition.
        // collectLatest would cancel a handler still running when a new event arrives, but these
        // handlers do not suspend. Events emitted while nothing collects reach the screen only if
        // the shared flow replays them.
        flow.collectLatest { event ->
            when (event) {
                NlpManagementDisputeInvoiceViewModel.UiEvent.NavigateBack -> {
                    navigationActions.navigateBack.invoke()
                }
                is NlpManagementDisputeInvoiceViewModel.UiEvent.NavigateToError -> {
                    // A new error replaces any dialog already shown.
                    errorToDisplay = event.uiModel
                }
                // The login navigation runs at once and does not pass through the local dialog or
                // sheet state.
                NlpManagementDisputeInvoiceViewModel.UiEvent.NavigateToLogin -> {
                    navigationActions.toLogin.invoke()
                }
                is NlpManagementDisputeInvoiceViewModel.UiEvent.NavigateToChooseDocumentSource -> {
                    chooseSourceToDisplay = event.uiModel
                }
            }
        }
    }

    // Both the button and the dismiss action clear the state, which removes the dialog on the next
    // recomposition.
    errorToDisplay?.let { error ->
        RequestDialog(
            icon = error.image,
            title = error.title,
            description = error.description,
            buttonText = error.buttonLabel,
            onPositiveButtonClick = { errorToDisplay = null },
            onDismiss = { errorToDisplay = null },
        )
    }

    // The sheet stays composed while a source is set, and its onDismiss clears that source.
    chooseSourceToDisplay?.let { source ->
        chooseDocumentSource(
            source = source,
            onDismiss = { chooseSourceToDisplay = null },
        )
    }
}

@Composable
private fun chooseDocumentSource(
    source: NlpDisputeInvoiceUiState.DisputeContent.AttachedDocuments.ChooseSource,
    onDismiss: () -> Unit,
) {
    // Launchers have to be registered during composition before they can be launched, so both are
    // created whenever the sheet is shown. OpenDocument takes an array of MIME types, and its
    // result is null when the user cancels.
    val filePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument(),
    ) { uri ->
        onFilePicked(onDismiss, source, uri)
    }
    // GetContent takes a single MIME type string and also returns null on cancel.
    val galleryPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
    ) { uri ->
        onGalleryPicked(onDismiss, source, uri)
    }

    // Files option first, then gallery
    val items = listOf(
        OptionsBottomSheetItemData(
            icon = source.files.image,
            text = TextContent.TextResource(source.files.labelResId),
            action = {
                val mimeTypes = arrayOf("application/pdf")
                filePickerLauncher.launch(mimeTypes)
            },
        ),
        OptionsBottomSheetItemData(
            icon = source.gallery.image,
            text = TextContent.TextResource(source.gallery.labelResId),
            action = {
                galleryPickerLauncher.launch("image/*")
            },
        ),
    )

    OptionsBottomSheet(
        items = items,
        onDismiss = onDismiss,
    )
}

/**
 * System back uses the same navigateBack action as the NavigateBack event, so both ways out behave
 * alike.
 */
private fun navigateBack(
    navigationActions: NlpManagementDisputeInvoiceNavigationActions,
) {
    navigationActions.navigateBack.invoke()
}

/**
 * Wraps a chosen URI in a ProcessChosenDocument intent for the ViewModel.
 */
private fun onDocumentChosen(
    model: NlpManagementDisputeInvoiceViewModel,
    uri: Uri,
) {
    model.sendIntent(NlpManagementDisputeInvoiceViewModel.UiAction.ProcessChosenDocument(uri))
}

private fun onFilePicked(
    onDismiss: () -> Unit,
    source: NlpDisputeInvoiceUiState.DisputeContent.AttachedDocuments.ChooseSource,
    uri: Uri?,
) {
    // On cancel, only the sheet is dismissed, and no URI reaches the files callback.
    if (uri == null) return onDismiss.invoke()
    source.files.click.invoke(uri)
    // The sheet is dismissed after the callback has the URI, so the sheet never stays open once
    // the picker returns.
    onDismiss.invoke()
}

private fun onGalleryPicked(
    onDismiss: () -> Unit,
    source: NlpDisputeInvoiceUiState.DisputeContent.AttachedDocuments.ChooseSource,
    uri: Uri?,
) {
    // Like the file case: a null result only dismisses, and otherwise the gallery callback gets
    // the URI before the sheet closes.
    if (uri == null) return onDismiss.invoke()
    source.gallery.click.invoke(uri)
    onDismiss.invoke()
}

@Preview(showBackground = true)
@Composable
private fun disputeContentPreview() {
    RatpTheme {
    }
}
