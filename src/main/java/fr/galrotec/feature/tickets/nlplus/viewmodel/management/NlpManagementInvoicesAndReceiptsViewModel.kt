/*
 * Loads the subscription's monthly invoices and receipts, turns them into screen items, fetches
 * invoice or receipt PDFs and turns user actions into one-shot navigation events. Every input
 * enters through sendIntent as a UiAction, and each runs in its own coroutine on viewModelScope.
 * Screen content lives in the shared _uiState. Navigation goes out through _uiEvent. Item and
 * error buttons call sendIntent from their click callbacks, so actions can come from the UI or
 * from built items. Nothing is loaded until Init or a granted ProcessFeatureAccessResult arrives;
 * until then all three state slots are null.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoiceDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoicesAndReceiptsDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoicesBillingStatusDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionInvoicePdfUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionInvoicesAndReceiptsUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionReceiptPdfUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpInvoiceBillId
import fr.galrotec.domain.tickets.usecases.nlp.NlpReceiptTravelProofId
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.nlplus.model.management.NlpInvoicesReceiptsUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item
import fr.galrotec.library.core.android.utils.getFileUri
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.utils.toPriceFormat
import java.io.File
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

/**
 * Hilt injects the application Context, so string lookups, the package manager and file URIs never
 * depend on an Activity that may be destroyed.
 */
@HiltViewModel
internal class NlpManagementInvoicesAndReceiptsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getSubscriptionInvoicesAndReceiptsUseCase: NlpGetSubscriptionInvoicesAndReceiptsUseCase,
    private val getSubscriptionInvoicePdfUseCase: NlpGetSubscriptionInvoicePdfUseCase,
    private val getSubscriptionReceiptPdfUseCase: NlpGetSubscriptionReceiptPdfUseCase,
    private val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper,
) : ViewModel() {

    /**
     * Sole mutable source of screen content; only initData and showErrorState write to it.
     */
    private val _uiState = MutableStateFlow(UiState())
    /**
     * stateIn with Lazily starts collecting _uiState when the first subscriber arrives and keeps
     * collecting for the life of viewModelScope; UiState() is the value seen before that.
     */
    val uiState: StateFlow<UiState> = _uiState
        .stateIn(viewModelScope, SharingStarted.Lazily, UiState())

    /**
     * Created with no replay and no extra buffer, so an event emitted while nothing collects this
     * flow is dropped rather than kept.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * shareIn with replay 0 means a collector that subscribes late never receives earlier
     * navigation events.
     */
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily, 0)

    /**
     * Every input the screen or a built item can send; sendIntent handles each variant, and some
     * only forward to a matching UiEvent.
     */
    sealed interface UiAction {
        data object Quit : UiAction
        data object Init : UiAction
        data class ShowPdfIntentError(val message: String) : UiAction
        data object ShowLogin : UiAction
        data class ShowMyAccount(val url: String) : UiAction
        data class ProcessFeatureAccessResult(val accessIsGranted: Boolean) : UiAction
        data class DownloadInvoicePdf(val billId: NlpInvoiceBillId) : UiAction
        data class DownloadReceiptPdf(val travelProofId: NlpReceiptTravelProofId) : UiAction
        data class ShowPdf(val intent: Intent) : UiAction
        data class ShowDisputeInvoice(val invoice: NlpSubscriptionInvoiceDomain) : UiAction
    }

    /**
     * One-shot navigation requests for the screen to act on; each is emitted once and is not part
     * of UiState.
     */
    sealed interface UiEvent {
        data object NavigateBack : UiEvent
        data object NavigateToLogin : UiEvent
        data class NavigateToWebView(val url: String) : UiEvent
        data class NavigateToShowPdfError(val message: String) : UiEvent
        data class NavigateToShowPdf(val intent: Intent) : UiEvent
        data class NavigateToDisputeInvoice(val invoice: NlpSubscriptionInvoiceDomain) : UiEvent
    }

    /**
     * Three alternative views of the screen; initData and showErrorState each set one slot and
     * null the other two.
     */
    data class UiState(
        val loading: NlpInvoicesReceiptsUiState.Loading? = null,
        val error: NlpInvoicesReceiptsUiState.Error? = null,
        val invoicesAndReceipts: NlpInvoicesReceiptsUiState.InvoicesAndReceipts? = null,
    )

    /**
     * Shows the loading view and clears any error or list first, so a retry from the error view
     * replaces that view with the spinner.
     */
    private suspend fun initData() {
        _uiState.update {
            it.copy(
                loading = NlpInvoicesReceiptsUiState.Loading(),
                error = null,
                invoicesAndReceipts = null,
            )
        }

        /**
         * The use case returns an Either-style result: the right side carries the domain data and
         * the left side a failure cause.
         */
        getSubscriptionInvoicesAndReceiptsUseCase()
            .onRight { invoicesAndReceipts ->
                _uiState.update {
                    // A success clears loading and error and wraps the mapped items.
                    it.copy(
                        loading = null,
                        error = null,
                        invoicesAndReceipts = NlpInvoicesReceiptsUiState.InvoicesAndReceipts(
                            handleInvoicesAndReceipts(invoicesAndReceipts),
                        ),
                    )
                }
            }
            .onLeft {
                // The when covers both causes. InvalidToken requests the login screen through a
                // new sendIntent coroutine instead of showing the error view.
                when (it) {
                    is NlpGetSubscriptionInvoicesAndReceiptsUseCase.Cause.Error -> showErrorState()
                    NlpGetSubscriptionInvoicesAndReceiptsUseCase.Cause.InvalidToken -> sendIntent(UiAction.ShowLogin)
                }
            }
    }

    /**
     * Maps each domain item to one screen item, keeping the input order; an empty items list gives
     * an empty list of items.
     */
    private fun handleInvoicesAndReceipts(invoicesAndReceipts: NlpSubscriptionInvoicesAndReceiptsDomain) =
        invoicesAndReceipts.items.map { invoiceOrReceiptItem ->
            val month =
                Month.of(invoiceOrReceiptItem.yearMonth.month.number)
                    .getDisplayName(TextStyle.FULL, Locales.current)
                    .lowercase()
                    .replaceFirstChar { it.uppercase() }
            // The month label comes from the number of the kotlinx month (1 to 12) converted to
            // java.time.Month, written as a full name in the current locale, lowercased and then
            // given an upper-case first letter. For example, under a French locale March gives
            // "mars" and then "Mars", which the string resource then combines with the year, such
            // as 2024.
            val monthYear = context.getString(
                R.string.tickets_nlp_invoice_month_year,
                month,
                invoiceOrReceiptItem.yearMonth.year.toString(),
            )

            // A month with neither an invoice nor a receipt only shows its label.
            if (invoiceOrReceiptItem.invoiceItem == null &&
                invoiceOrReceiptItem.receiptItem == null
            ) {
                Item.NotAvailable(
                    monthAndYear = monthYear,
                )
            } else {
                // Null when there is no invoice or no price. Its sign picks refund versus payment
                // wording below.
                val amount = invoiceOrReceiptItem.invoiceItem?.priceInclTax?.toInt()
                // The display amount stays null whenever amount is null, and the screen then gets
                // no total.
                val formattedAmount = amount?.toPriceFormat()?.toString()
                // A null invoice status, or a status not listed, falls to else and gives no status
                // badge.
                val status: Item.Status? = when (invoiceOrReceiptItem.invoiceItem?.status) {
                    // EMITTED and VALIDATED are treated the same: an amount of -5 gives
                    // PendingRefund, while 0 or 12 gives PendingPayment, since only values below
                    // zero count as refunds. A null amount gives no status.
                    NlpSubscriptionInvoicesBillingStatusDomain.EMITTED,
                    NlpSubscriptionInvoicesBillingStatusDomain.VALIDATED -> {
                        amount?.let {
                            if (amount < 0) {
                                Item.Status.PendingRefund()
                            } else {
                                Item.Status.PendingPayment()
                            }
                        }
                    }

                    // The same sign rule for a finished payment: -5 gives Refunded, and 0 or 12
                    // gives Paid.
                    NlpSubscriptionInvoicesBillingStatusDomain.PAYMENT_COMPLETED -> {
                        amount?.let {
                            if (amount < 0) {
                                Item.Status.Refunded()
                            } else {
                                Item.Status.Paid()
                            }
                        }
                    }

                    // IN_LOSS shows its status whatever the amount, even a null one.
                    NlpSubscriptionInvoicesBillingStatusDomain.IN_LOSS -> Item.Status.InLoss()
                    // FAILED attaches a notice whose button opens the customer account page for
                    // this contract.
                    NlpSubscriptionInvoicesBillingStatusDomain.FAILED -> Item.Status.UnPaid(
                        noticeInformation = Item.Status.NoticeInformation(
                            titleId = R.string.tickets_nlp_invoice_unpaid_notice_title,
                            descriptionId = R.string.tickets_nlp_invoice_unpaid_notice_description,
                            button = RssButtonUiModel(
                                content = RssButtonContentUiModel.TextAndIcon(
                                    text = TextContent.TextResource(R.string.tickets_nlp_management_contract_notice_unpaid_btn),
                                    icon = RssButtonIconUiModel(
                                        resId = R.drawable.ic_open_in_new_app,
                                        gravity = IconGravityUiModel.END,
                                    ),
                                ),
                                onClick = {
                                    val accountUrl =
                                        ticketsRemoteConfigHelper.nlpManagementContractUrl
                                    val contractId =
                                        invoiceOrReceiptItem.invoiceItem?.contractId
                                    if (accountUrl != null && contractId != null) {
                                        // The URL is the remote-config base followed directly by
                                        // the contract id. Both are read when the button is
                                        // clicked, and nothing happens if either is null.
                                        sendIntent(UiAction.ShowMyAccount("$accountUrl$contractId"))
                                    }
                                },
                            ),
                        ),
                    )

                    else -> null
                }
                // Each button section exists only when its source data does: the invoice button
                // needs an invoice reference, the receipt button needs a travel proof id, and the
                // dispute button needs only an invoice item.
                Item.Available(
                    monthAndYear = monthYear,
                    totalAmount = formattedAmount,
                    invoiceStatus = status,
                    invoiceButtonSection = invoiceOrReceiptItem.invoiceItem?.invoiceReference?.let { invoiceReference ->
                        Item.Available.ButtonSection(
                            titleId = R.string.tickets_nlp_invoice_button_invoice,
                            endIcon = R.drawable.ic_consult_pdf,
                            action = {
                                sendIntent(
                                    UiAction.DownloadInvoicePdf(NlpInvoiceBillId(invoiceReference)),
                                )
                            },
                        )
                    },
                    receiptButtonSection = invoiceOrReceiptItem.receiptItem?.travelProofId?.let { travelProofId ->
                        Item.Available.ButtonSection(
                            titleId = R.string.tickets_nlp_invoice_button_receipt,
                            endIcon = R.drawable.ic_consult_pdf,
                            action = {
                                sendIntent(
                                    UiAction.DownloadReceiptPdf(
                                        NlpReceiptTravelProofId(travelProofId),
                                    ),
                                )
                            },
                        )
                    },
                    disputeButtonSection = invoiceOrReceiptItem.invoiceItem?.let { invoice ->
                        Item.Available.ButtonSection(
                            titleId = R.string.tickets_nlp_invoice_button_dispute,
                            endIcon = R.drawable.ic_open_in_new_app,
                            action = { sendIntent(UiAction.ShowDisputeInvoice(invoice)) },
                        )
                    },
                )
            }
        }

    /**
     * Turns a downloaded PDF path into a viewer Intent, or into an error message when no installed
     * app can open it.
     */
    private fun handlePdfFilePath(filePath: String) {
        val apk = File(filePath)
        // getFileUri turns the local file into a Uri that can be handed to the viewer app.
        val uri = apk.getFileUri(context)
        // NO_HISTORY keeps the viewer out of the back stack. GRANT_READ_URI_PERMISSION lets the
        // receiving app read the Uri.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        // resolveActivity returns null when no activity matches the intent; that case sends the
        // common no-PDF-app message instead of starting anything.
        if (context.packageManager.resolveActivity(intent, 0) != null) {
            sendIntent(UiAction.ShowPdf(intent))
        } else {
            sendIntent(UiAction.ShowPdfIntentError(context.getString(R.string.common_no_pdf_app)))
        }
    }

    /**
     * On success the use case yields a local file path for the invoice PDF.
     */
    private suspend fun downloadInvoicePdf(billId: NlpInvoiceBillId) {
        getSubscriptionInvoicePdfUseCase(billId)
            .onRight { filePath -> handlePdfFilePath(filePath) }
            .onLeft {
                when (it) {
                    is NlpGetSubscriptionInvoicePdfUseCase.Cause.Error -> showErrorState()
                    // An invalid token leads to login, while the Error cause shows the error
                    // view.
                    NlpGetSubscriptionInvoicePdfUseCase.Cause.InvalidToken -> sendIntent(UiAction.ShowLogin)
                }
            }
    }
    /**
     * Same flow as downloadInvoicePdf, but for a receipt, identified by its travel proof id.
     */
    private suspend fun downloadReceiptPdf(travelProofId: NlpReceiptTravelProofId) {
        getSubscriptionReceiptPdfUseCase(travelProofId)
            .onRight { filePath -> handlePdfFilePath(filePath) }
            .onLeft {
                when (it) {
                    is NlpGetSubscriptionReceiptPdfUseCase.Cause.Error -> showErrorState()
                    // As with the invoice, InvalidToken sends the user to login instead of showing
                    // the error view.
                    NlpGetSubscriptionReceiptPdfUseCase.Cause.InvalidToken -> sendIntent(UiAction.ShowLogin)
                }
            }
    }

    /**
     * Replaces the whole screen with the error view and drops any loaded list, so a failed PDF
     * download also hides the list until a reload.
     */
    private fun showErrorState() {
        _uiState.update {
            // Retry sends Init, which reloads everything through initData. Cancel sends Quit,
            // which leads to NavigateBack.
            it.copy(
                loading = null,
                error = NlpInvoicesReceiptsUiState.Error(
                    retryBtn = RssButtonUiModel(
                        content = fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel.TextOnly(
                            TextContent.TextResource(
                                R.string.common_retry,
                            ),
                        ),
                        onClick = { sendIntent(UiAction.Init) },
                    ),
                    cancelBtn = RssButtonUiModel(
                        content = fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel.TextOnly(
                            TextContent.TextResource(
                                R.string.common_cancel,
                            ),
                        ),
                        onClick = { sendIntent(UiAction.Quit) },
                    ),
                ),
                invoicesAndReceipts = null,
            )
        }
    }

    /**
     * Public entry point for the screen and for item callbacks. Each call launches its own
     * coroutine and returns at once, so calls never wait for each other. Two quick Init calls both
     * run, and their results are applied in the order they finish.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                // Loads or reloads the list; retry buttons on the error view send this.
                UiAction.Init -> {
                    initData()
                }

                // Emits a request to leave the screen; the error view's cancel button sends this.
                UiAction.Quit -> {
                    _uiEvent.emit(
                        UiEvent.NavigateBack,
                    )
                }

                is UiAction.ProcessFeatureAccessResult -> {
                    // Granted access starts the load. Denied access shows the error view, whose
                    // retry sends Init and so loads without this access check.
                    if (intent.accessIsGranted) {
                        initData()
                    } else {
                        showErrorState()
                    }
                }

                is UiAction.DownloadInvoicePdf -> {
                    // Started from an item's invoice button; success continues in
                    // handlePdfFilePath.
                    downloadInvoicePdf(intent.billId)
                }

                is UiAction.DownloadReceiptPdf -> {
                    // Started from an item's receipt button, carrying the travel proof id captured
                    // when the items were built.
                    downloadReceiptPdf(intent.travelProofId)
                }

                is UiAction.ShowPdf -> {
                    // Forwards the viewer Intent that handlePdfFilePath built and checked.
                    _uiEvent.emit(
                        UiEvent.NavigateToShowPdf(
                            intent.intent,
                        ),
                    )
                }
                is UiAction.ShowPdfIntentError -> {
                    // Carries the already resolved no-PDF-app text, so the screen only has to
                    // display it.
                    _uiEvent.emit(
                        UiEvent.NavigateToShowPdfError(
                            intent.message,
                        ),
                    )
                }

                is UiAction.ShowMyAccount -> {
                    // The account URL built in the FAILED notice is opened in a web view screen.
                    _uiEvent.emit(
                        UiEvent.NavigateToWebView(
                            intent.url,
                        ),
                    )
                }

                is UiAction.ShowLogin -> {
                    // Reached when a use case reports InvalidToken, during the list load or a PDF
                    // download.
                    _uiEvent.emit(
                        UiEvent.NavigateToLogin,
                    )
                }

                is UiAction.ShowDisputeInvoice -> {
                    // Passes the whole invoice domain object, captured when the items were built,
                    // to the dispute screen.
                    _uiEvent.emit(
                        UiEvent.NavigateToDisputeInvoice(
                            intent.invoice,
                        ),
                    )
                }
            }
        }
    }
}
