/*
 * Runs the screen for disputing one subscription invoice: it reads the invoice from navigation
 * state, checks that a signed-in user has an email, builds the form texts and callbacks, records
 * the chosen reason, typed message and attached files, and submits them to customer service. UI
 * callbacks go through sendIntent, which launches one coroutine per action and calls the matching
 * handler. Handlers change the private userFormData first, mirror it into _uiState, then call
 * verifyForm to decide whether the send button is enabled. Navigation and errors are one-off
 * events on _uiEvent. Edits only become visible after initData has set disputeContent, because
 * each handler copies it with a safe call and leaves a null unchanged.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management

import fr.galrotec.feature.tickets.nlplus.model.management.NlpDisputeInvoiceUiState
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementDisputeInvoiceViewModel.UiAction
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementDisputeInvoiceViewModel.UiEvent
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.navigation.RouteWithArgs
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoiceDomain
import fr.galrotec.domain.tickets.usecases.customerservice.GetFileMetaDataUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.SendFormUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.common.utils.TicketsUiHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsDumpBuilder
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementDestinations
import fr.galrotec.library.core.extension.toYearMonth
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.model.FileMetaData
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.customerservice.model.dump.TicketsCustomerServiceDumpResult
import java.time.Month
import java.time.format.TextStyle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.number
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

/**
 * Maps each UiAction to its handler and suspends until that handler finishes. sendIntent forwards
 * ProcessFeatureAccessResult here, so granted access loads the form through initData and refused
 * access opens the error screen.
 */
internal suspend fun NlpManagementDisputeInvoiceViewModel.handleUiAction(action: UiAction) {
    when (action) {
        UiAction.ShowError -> _uiEvent.emit(
            UiEvent.NavigateToError(uiModel = NlpDisputeInvoiceUiState.Error())
        )

        UiAction.NavigateBack -> _uiEvent.emit(UiEvent.NavigateBack)
        UiAction.Init -> initData()
        is UiAction.ProcessFeatureAccessResult -> if (action.accessIsGranted) {
            initData()
        } else {
            // Refused access goes to the error screen without loading anything, so uiState keeps
            // its initial loading value.
            _uiEvent.emit(
                UiEvent.NavigateToError(uiModel = NlpDisputeInvoiceUiState.Error())
            )
        }

        UiAction.ShowLogin -> _uiEvent.emit(UiEvent.NavigateToLogin)
        UiAction.SendForm -> sendForm()
        is UiAction.ProcessUserInput -> processInputMessage(input = action.input)
        is UiAction.ProcessUserReason -> processReason(reasonResId = action.reasonResId)
        UiAction.ShowDocumentSources -> emitDocumentSource()
        is UiAction.ProcessChosenDocument -> processAttachedDocuments(uri = action.uri)
        is UiAction.RemoveAttachedDocument -> removeAttachedDocument(action.index)
    }
}

/**
 * Hilt supplies every constructor argument, and the SavedStateHandle is read only once, at
 * construction, to resolve args.
 */
@HiltViewModel
internal class NlpManagementDisputeInvoiceViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @param:ApplicationContext private val context: Context,
    @param:IdfmConnectModule.IdfmAppAuth private val getUserUseCase: AppAuthGetUserUseCase,
    private val getFileMetaDataUseCase: GetFileMetaDataUseCase,
    private val csRequestDataBuilder: TicketsCsDumpBuilder,
    private val sendFormUseCase: SendFormUseCase,
    private val ticketsUiHelper: TicketsUiHelper,
) : ViewModel() {

    /**
     * Whole-screen state. loading stays true until initData builds the form. A successful send
     * sets success and clears disputeContent, which switches the screen from the form to the
     * confirmation.
     */
    data class UiState(
        val loading: Boolean = true,
        val success: NlpDisputeInvoiceUiState.Success? = null,
        val disputeContent: NlpDisputeInvoiceUiState.DisputeContent? = null,
        val sendButtonUiModel: RssButtonUiModel,
    )

    /**
     * Every user interaction and lifecycle trigger the screen can pass to sendIntent.
     */
    sealed interface UiAction {
        data object Init : UiAction
        data object NavigateBack : UiAction
        data object SendForm : UiAction
        data object ShowError : UiAction
        data object ShowLogin : UiAction
        data object ShowDocumentSources : UiAction
        data class ProcessUserInput(val input: String) : UiAction
        data class ProcessUserReason(val reasonResId: NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId) : UiAction
        data class ProcessFeatureAccessResult(val accessIsGranted: Boolean) : UiAction
        data class ProcessChosenDocument(val uri: Uri) : UiAction
        data class RemoveAttachedDocument(val index: Int) : UiAction
    }

    /**
     * One-off navigation requests, emitted on _uiEvent instead of being kept in uiState, so they
     * are not replayed to a new collector.
     */
    sealed interface UiEvent {
        data object NavigateBack : UiEvent
        data object NavigateToLogin : UiEvent
        data class NavigateToChooseDocumentSource(val uiModel: NlpDisputeInvoiceUiState.DisputeContent.AttachedDocuments.ChooseSource) : UiEvent
        data class NavigateToError(val uiModel: NlpDisputeInvoiceUiState.Error) : UiEvent
    }

    /**
     * Holds user's input for the form.
     */
    private data class UserFormData(
        val userSelectedReason: NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId? = null,
        val userInputMessage: String = "",
        val attachedDocuments: List<FileMetaData> = emptyList(),
    )

    // Arguments are either stored directly, as a JSON string, or carried by the typed route.
    private val args: NlpSubscriptionInvoiceDomain =
        when (val savedArgs = savedStateHandle.get<Any>("args")) {
            is NlpSubscriptionInvoiceDomain -> savedArgs
            is String -> Json.decodeFromString(serializer<NlpSubscriptionInvoiceDomain>(), savedArgs)
            else -> {
                // Used when the handle holds neither an invoice nor a JSON string: the typed route
                // is rebuilt, and this NavType tells toRoute how to read the invoice argument,
                // which travels as JSON text. If the route is not a RouteWithArgs, or its args
                // have another type, error throws an IllegalStateException while the ViewModel is
                // being constructed.
                val route = savedStateHandle.toRoute<NlpManagementDestinations.AccountNlpDisputeInvoice>(
                    typeMap = mapOf(
                        typeOf<NlpSubscriptionInvoiceDomain>() to
                            object : NavType<NlpSubscriptionInvoiceDomain>(isNullableAllowed = false) {
                                // Returns null when the key is absent from the Bundle.
                                override fun get(bundle: Bundle, key: String): NlpSubscriptionInvoiceDomain? =
                                    bundle.getString(key)?.let {
                                        Json.decodeFromString(serializer<NlpSubscriptionInvoiceDomain>(), it)
                                    }

                                // Route strings hold URI-encoded JSON, so the value is decoded
                                // before parsing, and serializeAsValue applies the same steps in
                                // reverse.
                                override fun parseValue(value: String): NlpSubscriptionInvoiceDomain =
                                    Json.decodeFromString(serializer<NlpSubscriptionInvoiceDomain>(), Uri.decode(value))

                                override fun serializeAsValue(value: NlpSubscriptionInvoiceDomain): String =
                                    Uri.encode(Json.encodeToString(serializer<NlpSubscriptionInvoiceDomain>(), value))

                                // Bundles keep plain JSON without URI encoding, which matches what
                                // get reads back.
                                override fun put(bundle: Bundle, key: String, value: NlpSubscriptionInvoiceDomain) {
                                    bundle.putString(
                                        key,
                                        Json.encodeToString(serializer<NlpSubscriptionInvoiceDomain>(), value),
                                    )
                                }
                            },
                    ),
                )
                (route as? RouteWithArgs<*>)?.args as? NlpSubscriptionInvoiceDomain
                    ?: error(
                        "${NlpManagementDestinations.AccountNlpDisputeInvoice::class.simpleName} does not contain arguments of expected type " +
                            "${NlpSubscriptionInvoiceDomain::class.simpleName}.",
                    )
            }
        }

    /**
     * Writable event stream. It is internal so that the top-level handleUiAction extension can
     * emit to it. It has no replay and no buffer, so an event sent while nothing collects uiEvent
     * is dropped.
     */
    @Suppress("ktlint:standard:property-naming", "PropertyName")
    internal val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * Shared lazily: upstream collection starts with the first collector and then stays active for
     * the ViewModel's lifetime.
     */
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Starting state: the loader is shown, there is no content and the send button is disabled.
     * Its onClick dispatches SendForm, so the button keeps working when later copies change only
     * enabled or loading.
     */
    private val initialUiState: UiState =
        UiState(
            loading = true,
            sendButtonUiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.tickets_nlp_dispute_invoice_button),
                ),
                size = RssButtonSizeUiModel.BIG,
                onClick = { sendIntent(UiAction.SendForm) },
                enabled = false,
                loading = false,
            ),
        )

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(initialUiState)
    /**
     * Read-only view with the same initial value. Code inside the ViewModel still reads
     * _uiState.value directly.
     */
    val uiState: StateFlow<UiState> = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = initialUiState,
    )

    /**
     * Holds what gets sent, while uiState only mirrors it for display. Each edit replaces it with
     * a copy, and a successful send resets it to its defaults.
     */
    private var userFormData = UserFormData()
    /**
     * Readable list of allowed extensions. For example, types with extensions pdf and png give
     * ".pdf ; .png". It is inserted into the attachment help text and into the invalid-format
     * message.
     */
    private val documentFormatAuthorized =
        TicketsCsFormViewModel.ATTACHMENTS_SUPPORTED_FILE_TYPES.flatMap { it.extensions.asList() }
            .joinToString(separator = " ; ") { ".$it" }

    /**
     * Single entry point for UI callbacks. Each call launches its own coroutine in viewModelScope,
     * so it returns at once and work from several calls can overlap. Work still running is
     * cancelled when the ViewModel is cleared.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.Init -> initData()
                is UiAction.ProcessUserInput -> processInputMessage(intent.input)
                is UiAction.SendForm -> sendForm()
                is UiAction.RemoveAttachedDocument -> removeAttachedDocument(intent.index)
                is UiAction.ProcessChosenDocument -> processAttachedDocuments(intent.uri)
                is UiAction.ShowDocumentSources -> emitDocumentSource()
                is UiAction.ProcessUserReason -> processReason(intent.reasonResId)
                UiAction.NavigateBack -> _uiEvent.emit(UiEvent.NavigateBack)
                // sendForm also reaches this branch when sending fails, and it opens the technical
                // error screen.
                UiAction.ShowError -> _uiEvent.emit(
                    UiEvent.NavigateToError(
                        uiModel = NlpDisputeInvoiceUiState.Error(
                            image = R.drawable.ill_empty_state,
                            title = R.string.error_technical_common_title,
                            description = R.string.error_technical_try_again,
                            buttonLabel = R.string.common_understood,
                        ),
                    ),
                )
                UiAction.ShowLogin -> _uiEvent.emit(UiEvent.NavigateToLogin)
                is UiAction.ProcessFeatureAccessResult -> handleUiAction(intent)
                else -> Unit
            }
        }
    }

    /**
     * Loads the user and, if the user has an email, builds the form content from args and shows
     * it. A failed user lookup and a user without an email both lead to the login screen, and
     * loading stays true. The content reads the current button loading flag and typed text from
     * _uiState, so running it again keeps what the user already typed.
     */
    internal suspend fun initData() {
        val userData = getUserUseCase.invoke()

        if (userData.isRight()) {
            val email = userData.getOrNull()?.email
            // A signed-in user without an email is sent to login instead of being shown the form.
            if (email == null) {
                _uiEvent.emit(UiEvent.NavigateToLogin)
            } else {
                // Only the year and month of the billing period's first day are used; month number
                // 3, for example, becomes Month.MARCH.
                val monthPeriod = args.billingPeriod.firstDay.toYearMonth()
                // Month name in the current app locale, lowercased and then given an initial
                // capital; in French, "mars" becomes "Mars".
                val month =
                    Month.of(monthPeriod.month.number)
                        .getDisplayName(TextStyle.FULL, Locales.current)
                        .lowercase()
                        .replaceFirstChar { it.uppercase() }
                // Joins the month name and year into one label, which then fills the invoice
                // reference line together with args.invoiceReference.
                val invoiceMonthAndYear = context.getString(
                    R.string.tickets_nlp_invoice_month_year,
                    /* formatArgs = */
                    month,
                    monthPeriod.year.toString(),
                )
                // Each reason's onClick dispatches ProcessUserReason with its own ReasonResId.
                // Every modificationEnable is false while a send is loading.
                val disputeContent = NlpDisputeInvoiceUiState.DisputeContent(
                    invoiceReference = NlpDisputeInvoiceUiState.DisputeContent.InvoiceReference(
                        description = context.getString(
                            R.string.tickets_nlp_dispute_invoice_ref_label,
                            args.invoiceReference,
                            invoiceMonthAndYear,
                        ),
                    ),
                    reasons = NlpDisputeInvoiceUiState.DisputeContent.Reasons(
                        reasons = listOf(
                            NlpDisputeInvoiceUiState.DisputeContent.Reasons.Reason(
                                label = NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId.JOURNEY.value,
                                onClick = { sendIntent(UiAction.ProcessUserReason(NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId.JOURNEY)) },
                            ),
                            NlpDisputeInvoiceUiState.DisputeContent.Reasons.Reason(
                                label = NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId.TOTAL_AMOUNT.value,
                                onClick = { sendIntent(UiAction.ProcessUserReason(NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId.TOTAL_AMOUNT)) },
                            ),
                            NlpDisputeInvoiceUiState.DisputeContent.Reasons.Reason(
                                label = NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId.DIRECT_DEBIT.value,
                                onClick = { sendIntent(UiAction.ProcessUserReason(NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId.DIRECT_DEBIT)) },
                            ),
                        ),
                        modificationEnable = !_uiState.value.sendButtonUiModel.loading,
                    ),
                    userInput = NlpDisputeInvoiceUiState.DisputeContent.UserInputMessage(
                        modificationEnable = !_uiState.value.sendButtonUiModel.loading,
                        inputValue = _uiState.value.disputeContent?.userInput?.inputValue ?: "",
                        inputValueChanged = { sendIntent(UiAction.ProcessUserInput(it)) },
                    ),
                    attachedDocuments = NlpDisputeInvoiceUiState.DisputeContent.AttachedDocuments(
                        explanation = context.getString(
                            R.string.tickets_troubleshooting_form_attachment_info,
                            3,
                            5,
                            documentFormatAuthorized,
                        ),
                        invalidDocumentExplanation = null,
                        modificationEnable = !_uiState.value.sendButtonUiModel.loading,
                        onAttachmentDeleteAction = { sendIntent(UiAction.RemoveAttachedDocument(it)) },
                        addAttachmentClicked = { sendIntent(UiAction.ShowDocumentSources) },
                    ),
                )
                // Reveals the form and leaves success as it is.
                _uiState.update {
                    it.copy(
                        loading = false,
                        disputeContent = disputeContent,
                    )
                }
            }
        }

        // A failed lookup is handled like a missing email and sends the user to login.
        if (userData.isLeft()) {
            _uiEvent.emit(UiEvent.NavigateToLogin)
        }
    }

    /**
     * Redirects user to the screen letting he precise the document source (gallery or files).
     */
    internal suspend fun emitDocumentSource() {
        // Both sources dispatch the same ProcessChosenDocument action, so the Uri is handled the
        // same way whichever picker produced it.
        _uiEvent.emit(
            UiEvent.NavigateToChooseDocumentSource(
                uiModel = NlpDisputeInvoiceUiState.DisputeContent.AttachedDocuments.ChooseSource(
                    files = NlpDisputeInvoiceUiState.DisputeContent.AttachedDocuments.ChooseSource.UiModel(
                        image = R.drawable.ic_directory,
                        labelResId = R.string.tickets_troubleshooting_form_attach_doc_from_files,
                        click = { sendIntent(UiAction.ProcessChosenDocument(it)) },
                    ),
                    gallery = NlpDisputeInvoiceUiState.DisputeContent.AttachedDocuments.ChooseSource.UiModel(
                        image = R.drawable.ic_gallery,
                        labelResId = R.string.tickets_troubleshooting_form_attach_doc_from_gallery,
                        click = { sendIntent(UiAction.ProcessChosenDocument(it)) },
                    ),
                ),
            ),
        )
    }

    /**
     * Adds one picked file. With 3 documents already attached, the Uri is ignored and only the
     * button state is recomputed. Otherwise the use case reads the file's metadata. On failure,
     * the size message is shown for FileTooLargeException and the format message for any other
     * error, and the list is unchanged. On success, the file is appended, any earlier error is
     * cleared and the displayed names are refreshed.
     */
    internal suspend fun processAttachedDocuments(uri: Uri) {
        // Captured before the suspending metadata call, and the success branch appends to this
        // snapshot.
        val attachedDocuments = userFormData.attachedDocuments
        if (attachedDocuments.count() >= 3) {
            verifyForm()
            return
        }

        getFileMetaDataUseCase.invoke(uri).fold(
            ifLeft = { error ->
                _uiState.update {
                    // While disputeContent is null the safe call keeps it null, so no error
                    // message appears.
                    it.copy(
                        disputeContent = it.disputeContent?.copy(
                            attachedDocuments = it.disputeContent.attachedDocuments.copy(
                                invalidDocumentExplanation = if (error is GetFileMetaDataUseCase.Error.FileTooLargeException) {
                                    context.getString(
                                        R.string.tickets_troubleshooting_form_error_invalid_file_size_description,
                                        3,
                                        5,
                                    )
                                } else {
                                    context.getString(
                                        R.string.tickets_troubleshooting_form_error_invalid_file_format_description,
                                        3,
                                        documentFormatAuthorized,
                                    )
                                },
                            ),
                        ),
                    )
                }
            },
            ifRight = { fileMetaData ->
                userFormData = userFormData.copy(
                    attachedDocuments = attachedDocuments + fileMetaData,
                )

                _uiState.update {
                    // Names are rebuilt from userFormData, so the displayed order matches the
                    // files that will be sent; removeAttachedDocument relies on this order for its
                    // index.
                    it.copy(
                        disputeContent = it.disputeContent?.copy(
                            attachedDocuments = it.disputeContent.attachedDocuments.copy(
                                invalidDocumentExplanation = null,
                                documents = userFormData.attachedDocuments.map { it.name },
                            ),
                        ),
                    )
                }
            },
        )

        // Attachments do not affect whether sending is allowed, but the button state is still
        // recomputed after each pick.
        verifyForm()
    }

    /**
     * Stores each text change as typed, without trimming; only verifyForm checks for blank text.
     */
    internal fun processInputMessage(input: String) {
        userFormData = userFormData.copy(
            userInputMessage = input,
        )

        // Keeps the field's displayed value in step with what is stored. It has no visible effect
        // while disputeContent is null.
        _uiState.update {
            it.copy(
                disputeContent = it.disputeContent?.copy(
                    userInput = it.disputeContent.userInput.copy(inputValue = input),
                ),
            )
        }
        verifyForm()
    }

    /**
     * Records the chosen reason, and a new choice replaces the old one. Only JOURNEY adds the
     * further-information block; any other reason removes it.
     */
    internal fun processReason(reasonResId: NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId) {
        userFormData = userFormData.copy(userSelectedReason = reasonResId)
        _uiState.update {
            it.copy(
                disputeContent = it.disputeContent?.copy(
                    reasons = it.disputeContent.reasons.copy(
                        furtherInformation = if (reasonResId == NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId.JOURNEY) {
                            NlpDisputeInvoiceUiState.DisputeContent.Reasons.FurtherInformation()
                        } else {
                            null
                        },
                    ),
                ),
            )
        }

        verifyForm()
    }

    /**
     * Removes the document at the index the UI passes, which follows the order of the displayed
     * names. An index outside 0 until the list size makes removeAt throw.
     */
    internal fun removeAttachedDocument(index: Int) {
        val attachedFiles =
            userFormData.attachedDocuments
                .toMutableList()
                .apply { removeAt(index) }

        // Replaces the list instead of editing it in place, like every other change to
        // userFormData.
        userFormData = userFormData.copy(attachedDocuments = attachedFiles)
        _uiState.update {
            it.copy(
                disputeContent = it.disputeContent?.copy(
                    attachedDocuments = it.disputeContent.attachedDocuments.copy(
                        documents = userFormData.attachedDocuments.map { it.name },
                    ),
                ),
            )
        }
        verifyForm()
    }

    /**
     * Submits the form. The request carries the app and user fields, plus the SDK dump fields and
     * dump file when the dump succeeds, along with the message, the attachments and the invoice
     * identifiers from args.
     */
    internal suspend fun sendForm() {
        // The loader is shown before any fields are gathered, so it covers the whole send.
        _uiState.update {
            it.copy(sendButtonUiModel = it.sendButtonUiModel.copy(loading = true))
        }

        val appAndUserFields = csRequestDataBuilder.getAppAndUserFields()
        // A failed dump does not stop the send; the form goes out without dump fields or a dump
        // file.
        val sdkDumpFields =
            when (val dumpResult = csRequestDataBuilder.buildSdkDump(true)) {
                is TicketsCustomerServiceDumpResult.Success -> dumpResult
                is TicketsCustomerServiceDumpResult.Error -> null
            }
        // Map addition: when a key appears in both maps, the dump field's value replaces the app
        // or user one.
        val completeFormFields =
            if (sdkDumpFields != null) appAndUserFields + sdkDumpFields.dumpFields else appAndUserFields

        // The chosen reason is sent as a fixed French label, whatever the device locale. With no
        // reason the label is empty, but verifyForm keeps the button disabled in that case.
        val disputeReason =
            when (userFormData.userSelectedReason) {
                null -> ""
                NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId.JOURNEY -> "Trajets"
                NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId.TOTAL_AMOUNT -> "Montant global"
                NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId.DIRECT_DEBIT -> "Prélèvements"
            }

        // nlpFields carries the invoice reference, the billing period's first day in its toString
        // form, the reason label and the contract id. The email shown on success comes from the
        // userEmail app field.
        sendFormUseCase
            .invoke(
                    SendFormUseCase.CsFormParam(
                        /* queueId = */ "401",
                        /* text = */ userFormData.userInputMessage,
                        /* attachedFiles = */ userFormData.attachedDocuments,
                        /* metadataFields = */ emptyMap(),
                        /* customFields = */
                        completeFormFields,
                        /* nlpFields = */
                        mapOf(
                            "category" to "401",
                            "question" to "401",
                            "oSavIdApp" to "nlplus-app",
                            "billId" to args.invoiceReference,
                            "billMonthDate" to args.billingPeriod.firstDay.toString(),
                            "billDisputeReason" to disputeReason,
                            "registrationNumber" to args.contractId.toString(),
                        ),
                        /* dumpContent = */
                        sdkDumpFields?.dumpFileContent,
                    ),
            ).fold(
                ifLeft = {
                    _uiState.update {
                        // On failure the loader stops and ShowError opens the technical error
                        // screen. The typed data and the form stay in place, so the user can send
                        // again.
                        it.copy(sendButtonUiModel = it.sendButtonUiModel.copy(loading = false))
                    }
                    sendIntent(UiAction.ShowError)
                },
                ifRight = {
                    userFormData = UserFormData()
                    _uiState.update {
                        // On success the form is replaced by the confirmation and the bottom
                        // navigation is hidden; both close actions navigate back and show it
                        // again. The confirmation text uses the userEmail field, or an empty
                        // string when it is absent.
                        it.copy(
                            success = NlpDisputeInvoiceUiState.Success(
                                topBarIconUiState = TopBarIconUiState.Close(
                                    onClick = {
                                        sendIntent(UiAction.NavigateBack)
                                        ticketsUiHelper.bottomNavVisibility(
                                            true,
                                        )
                                    },
                                ),
                                description = R.string.tickets_troubleshooting_form_sent_description,
                                descriptionArgs = appAndUserFields["userEmail"] ?: "",
                                finishBtn = RssButtonUiModel(
                                    content = RssButtonContentUiModel.TextOnly(
                                        text = TextContent.TextResource(resourceId = R.string.common_close),
                                    ),
                                    size = RssButtonSizeUiModel.BIG,
                                    onClick = {
                                        sendIntent(UiAction.NavigateBack)
                                        ticketsUiHelper.bottomNavVisibility(
                                            true,
                                        )
                                    },
                                ),
                            ),
                            disputeContent = null,
                            sendButtonUiModel = it.sendButtonUiModel.copy(loading = false),
                        )
                    }
                    ticketsUiHelper.bottomNavVisibility(false)
                },
            )
    }

    /**
     * Enables sending only when a reason is chosen and the message has at least one non-whitespace
     * character; a message of three spaces, for example, keeps the button disabled. Attachments
     * play no part.
     */
    private fun verifyForm() {
        val inputTextIsNotBlank = userFormData.userInputMessage.isNotBlank() && userFormData.userSelectedReason != null
        _uiState.update {
            it.copy(
                sendButtonUiModel = it.sendButtonUiModel.copy(
                    enabled = inputTextIsNotBlank,
                ),
            )
        }
    }
}
