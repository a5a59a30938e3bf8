/*
 * Drives the summary screen at the end of the missing-contracts customer-service flow. An Init
 * action carries args whose type picks one of fourteen card builders; the matching screen view is
 * logged and a non-loading UiState is published. That state pairs a title read from the shared
 * TicketsCsHelper with the built card. Each card's button logs a click event and then calls
 * sendIntent again with a navigation action. Navigation actions become one-shot UiEvent emissions,
 * and the write-malfunction path first stores a category in the helper. All tracking calls are
 * forwarded to the two injected trackers through interface delegation.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsPassWriteMalfunctionCategoryUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryScreenUiState
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryType
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryUiState
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCSMissingContractEventsTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsMissingContractScreensTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.library.core.model.TextContent

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the application context, used to resolve description strings, along with the
 * shared helper, the category use case and both trackers. The two tracker interfaces are
 * implemented by delegation, so every trackMissingContractSummary call in this class goes straight
 * to trackerScreen or trackerEvent.
 */
@HiltViewModel
class TicketsCsMissingContractsSummaryViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ticketsCsHelper: TicketsCsHelper,
    private val getCsPassWriteMalfunctionCategoryUseCase: GetCsPassWriteMalfunctionCategoryUseCase,
    private val trackerScreen: TicketsCsScreensTracker,
    private val trackerEvent: TicketsCsEventsTracker,
) : ViewModel(),
    TicketsCsMissingContractScreensTrackerDelegate by trackerScreen,
    TicketsCSMissingContractEventsTrackerDelegate by trackerEvent {

    /**
     * Starts as loading with no summary and stays that way until an Init action reaches
     * getUiModel, which is the only code that writes this state.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Created with no replay and no extra buffer. An emit with no collector drops the event rather
     * than storing it, and an emit with collectors suspends until all of them have received the
     * event. Navigation events are therefore not replayed to a collector that subscribes later.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Single entry point for the screen and for the card buttons, whose onClick lambdas call back
     * into it. Each call launches its own coroutine in viewModelScope, so pending emits and the
     * use case call are cancelled when the view model is cleared.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.Init -> getUiModel(intent.args)
                // Plain navigation actions map one to one onto the UiEvent of the same name. The
                // write-malfunction action is the one exception, because it does suspending work
                // before it emits.
                UiAction.NavigateToHome -> _uiEvent.emit(UiEvent.NavigateToHome)
                UiAction.NavigateToForm -> _uiEvent.emit(UiEvent.NavigateToForm)
                UiAction.NavigateToWriteMalfunction -> prepareAndNavigateToWriteMalfunction()
                UiAction.NavigateUp -> _uiEvent.emit(UiEvent.NavigateUp)
            }
        }
    }

    // Stores the pass write malfunction category when available, then navigates in any case
    private suspend fun prepareAndNavigateToWriteMalfunction() {
        // Only a successful result is stored, as the category's UI model in the helper. The store
        // runs before the emit below, so the category is already in place when the navigation
        // event goes out.
        getCsPassWriteMalfunctionCategoryUseCase().onSuccess { categoryDomain ->
            ticketsCsHelper.storeInputData(categoryDomain.toUiModel())
        }
        _uiEvent.emit(UiEvent.NavigateToWriteMalfunction)
    }

    /**
     * Builds the card for args.type and logs the matching screen view inside the update lambda,
     * then copies the current state with loading cleared. Calling it again with new args replaces
     * the summary and logs another screen view.
     */
    private fun getUiModel(args: CsMissingContractSummaryArgs) {
        _uiState.update {
            // The when is used as a value and has no else branch, so each summary type needs its
            // own branch here. Most branches pass args.sourceTypeDomain, which may be null, both
            // to the screen tracker and to the builder.
            val summaryUiState = when (args.type) {
                CsMissingContractSummaryType.UpToDatePhoneNoPendingUiState -> {
                    trackMissingContractSummaryPhoneUpToDateOrCancelPaymentReceiptScreen()
                    // UpToDatePhoneNoPending logs a screen and an event that the tracker methods
                    // share with a receipt-sent case, while AfterPendingLoaded uses dedicated
                    // ones. Both branches send the user home.
                    getUpToDatePhoneNoPendingUiState()
                }
                CsMissingContractSummaryType.UpToDatePhoneAfterPendingLoadedUiState -> {
                    trackMissingContractSummaryPhoneUpToDateScreen()
                    getUpToDatePhoneAfterPendingLoadedUiState()
                }
                CsMissingContractSummaryType.SelectSourceTypeUiState -> {
                    trackMissingContractSummaryNotLoadedWithRefundScreen(args.sourceTypeDomain)
                    getSelectSourceTypeUiState(args.sourceTypeDomain)
                }
                CsMissingContractSummaryType.FillFormUiState -> {
                    trackMissingContractSummaryErrorLoadContractScreen()
                    getFillFormUiState()
                }
                CsMissingContractSummaryType.UpToDatePassUiState -> {
                    trackMissingContractSummaryTitlesPassLoadedOnPassScreen(args.sourceTypeDomain)
                    // Only this branch passes args.descriptionArgs through unchanged. The other
                    // branches either derive their format argument from the source type or use
                    // none.
                    getUpToDatePassUiState(args.sourceTypeDomain, args.descriptionArgs)
                }
                CsMissingContractSummaryType.PendingContractOnAnotherSourceTypeUiState -> {
                    trackMissingContractSummaryLoadContractInProgressScreen(args.sourceTypeDomain)
                    getPendingContractOnAnotherSourceTypeUiState(args.sourceTypeDomain)
                }
                CsMissingContractSummaryType.InTheProcessOfBeingRefundedUiState -> {
                    trackMissingContractSummaryRefundInProgressScreen(args.sourceTypeDomain)
                    getInTheProcessOfBeingRefundedUiState(args.sourceTypeDomain)
                }
                CsMissingContractSummaryType.SuccessfullyRefundedUiState -> {
                    trackMissingContractSummaryRefundedScreen(args.sourceTypeDomain)
                    getSuccessfullyRefundedUiState(args.sourceTypeDomain)
                }
                CsMissingContractSummaryType.ContractValidityExpiredUiState -> {
                    trackMissingContractSummaryValidityEndScreen(args.sourceTypeDomain)
                    getContractValidityExpiredUiState(args.sourceTypeDomain)
                }
                CsMissingContractSummaryType.ContractOnPassUiState -> {
                    trackMissingContractSummaryBoughtOnPassScreen()
                    // Neither the screen tracker nor the builder here takes args.sourceTypeDomain.
                    // The card's click event instead hard-codes EXTERNAL_CARD.
                    getContractOnPassUiState()
                }
                CsMissingContractSummaryType.ContractNotFoundHereUiState -> {
                    trackMissingContractSummaryTitlesLoadedOnOtherPhoneSimScreen(args.sourceTypeDomain)
                    getContractNotFoundHereUiState(args.sourceTypeDomain)
                }
                CsMissingContractSummaryType.ContractLostUiState -> {
                    trackMissingContractSummaryTitlesUnrecoverableScreen(args.sourceTypeDomain)
                    getContractLostUiState(args.sourceTypeDomain)
                }
                CsMissingContractSummaryType.ContractFoundHereUiState -> {
                    // The screen view logged depends on the source type. HCE and SIM/ESE log
                    // different screens, while any other value, including null, logs no screen
                    // view at all. The card below is still built and shown in every case.
                    when (args.sourceTypeDomain) {
                        SourceTypeDomain.HCE -> {
                            trackMissingContractSummaryTitlesPassLoadedOnComplementaryAppScreen(args.sourceTypeDomain)
                        }
                        SourceTypeDomain.SIM, SourceTypeDomain.ESE -> {
                            trackMissingContractSummaryTitlesUpToDateAndLoadedOnThisDeviceScreen(args.sourceTypeDomain)
                        }
                        else -> {}
                    }
                    getContractFoundHereUiState(args.sourceTypeDomain)
                }
                CsMissingContractSummaryType.IncompatibleUiState -> {
                    // Same split as ContractFoundHere. The HCE screen tracker takes no argument,
                    // the SIM/ESE one receives the source type, and other values log nothing.
                    when (args.sourceTypeDomain) {
                        SourceTypeDomain.HCE -> {
                            trackMissingContractSummaryDeviceNotCompatibleHceScreen()
                        }
                        SourceTypeDomain.SIM, SourceTypeDomain.ESE -> {
                            trackMissingContractSummaryDeviceNotCompatibleSimScreen(args.sourceTypeDomain)
                        }
                        else -> {}
                    }
                    getIncompatibleUiState(args.sourceTypeDomain)
                }
            }

            // checkNotNull throws IllegalStateException if a builder returns null. Every builder
            // in this class constructs a card, but their return types are declared nullable, which
            // is why this check exists. The screen title comes from the helper's shared input data
            // at the moment of Init, not from args.
            it.copy(
                loading = false,
                summary = CsMissingContractSummaryScreenUiState(
                    screenTitle = ticketsCsHelper.inputData.titleResId,
                    card = checkNotNull(summaryUiState),
                ),
            )
        }
    }

    /**
     * Intents the screen and the card buttons send into sendIntent. Init is the only one that
     * carries data.
     */
    sealed interface UiAction {
        data class Init(
            val args: CsMissingContractSummaryArgs,
        ) : UiAction
        data object NavigateToHome : UiAction
        data object NavigateToForm : UiAction
        data object NavigateToWriteMalfunction : UiAction
        data object NavigateUp : UiAction
    }

    /**
     * One-shot navigation requests for the screen to collect. They mirror the four navigation
     * actions, and Init has no matching event.
     */
    sealed interface UiEvent {
        data object NavigateToHome : UiEvent
        data object NavigateToForm : UiEvent
        data object NavigateToWriteMalfunction : UiEvent
        data object NavigateUp : UiEvent
    }

    /**
     * Defaults describe the state before Init: loading is true and there is no summary. After
     * Init, loading is false and summary is non-null.
     */
    data class UiState(
        val loading: Boolean = true,
        val summary: CsMissingContractSummaryScreenUiState? = null,
    )

    /**
     * Each builder returns a card holding drawable and string resource ids plus a text-only
     * button. The button's onClick captures this view model, logs its click event and then calls
     * sendIntent, so tapping it launches a new coroutine for the navigation.
     */
    private fun getUpToDatePhoneNoPendingUiState(): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            logo = R.drawable.img_tickets_on_phone_ok,
            subTitle = R.string.tickets_cs_missing_contracts_summary_phone_up_to_date_title,
            description = R.string.tickets_cs_missing_contracts_summary_phone_up_to_date_description,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.tickets_cs_missing_contracts_summary_purchase_section_btn),
                ),
                onClick = {
                    trackMissingContractSummaryUpToDatePhoneOrReceiptSentClickOnGoToDematEvent()
                    sendIntent(UiAction.NavigateToHome)
                },
            ),
        )
    }

    /**
     * Differs from the no-pending card only in its subtitle, description and click event. The
     * logo, button label and home navigation are the same.
     */
    private fun getUpToDatePhoneAfterPendingLoadedUiState(): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            logo = R.drawable.img_tickets_on_phone_ok,
            subTitle = R.string.tickets_cs_missing_contracts_summary_write_success_title,
            description = R.string.tickets_cs_missing_contracts_summary_write_success_description,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.tickets_cs_missing_contracts_summary_purchase_section_btn),
                ),
                onClick = {
                    trackMissingContractSummaryUpToDatePhoneClickOnGoToDematEvent()
                    sendIntent(UiAction.NavigateToHome)
                },
            ),
        )
    }

    /**
     * No logo is passed, so the card's own default for logo applies. The Finish button logs with
     * the possibly null source type and navigates up.
     */
    private fun getSelectSourceTypeUiState(sourceTypeDomain: SourceTypeDomain?): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            subTitle = R.string.tickets_cs_missing_contracts_summary_cohabitation_title,
            description = R.string.tickets_cs_missing_contracts_summary_cohabitation_description,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_finish),
                ),
                onClick = {
                    trackMissingContractSummaryNotLoadedWithRefundClickOnFinishEvent(
                        sourceTypeDomain,
                    )
                    sendIntent(UiAction.NavigateUp)
                },
            ),
        )
    }

    /**
     * This is the only card whose button leads to the form. The click is logged as an
     * error-loading event before NavigateToForm is sent.
     */
    private fun getFillFormUiState(): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            logo = R.drawable.img_tickets_on_phone_warning,
            subTitle = R.string.tickets_cs_missing_contracts_summary_write_error_title,
            description = R.string.tickets_cs_missing_contracts_summary_write_error_description,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.tickets_cs_missing_contracts_summary_access_form_btn),
                ),
                onClick = {
                    trackMissingContractSummaryErrorLoadingClickOnGoToFormEvent()
                    sendIntent(UiAction.NavigateToForm)
                },
            ),
        )
    }

    /**
     * descriptionArgs is forwarded as given, so a null argument reaches the card as null.
     */
    private fun getUpToDatePassUiState(
        sourceTypeDomain: SourceTypeDomain?,
        descriptionArgs: String?,
    ): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            logo = R.drawable.img_tickets_on_phone_ok,
            subTitle = R.string.tickets_cs_missing_contracts_summary_pass_up_to_date_title,
            description = R.string.tickets_cs_missing_contracts_summary_pass_up_to_date_description,
            descriptionArgs = descriptionArgs,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_finish),
                ),
                onClick = {
                    trackMissingContractSummaryLoadedOnPassClickOnFinishEvent(
                        sourceTypeDomain,
                    )
                    sendIntent(UiAction.NavigateUp)
                },
            ),
        )
    }

    /**
     * The description takes a format argument naming the other source type.
     */
    private fun getPendingContractOnAnotherSourceTypeUiState(
        sourceTypeDomain: SourceTypeDomain?,
    ): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            logo = R.drawable.img_tickets_on_phone_warning,
            subTitle = R.string.tickets_cs_missing_contracts_summary_other_sourcetype_title,
            description = R.string.tickets_cs_missing_contracts_summary_other_sourcetype_description,
            descriptionArgs = when (sourceTypeDomain) {
                // The string is resolved through the application context when the card is built,
                // not when the card is displayed. Worked example: with source type SIM,
                // descriptionArgs holds the SIM-specific string. Null or any source type other
                // than HCE, SIM or ESE leaves descriptionArgs null.
                SourceTypeDomain.HCE -> context.getString(
                    R.string.tickets_cs_missing_contracts_summary_other_sourcetype_description_hce,
                )
                SourceTypeDomain.SIM -> context.getString(
                    R.string.tickets_cs_missing_contracts_summary_other_sourcetype_description_sim,
                )
                SourceTypeDomain.ESE -> context.getString(
                    R.string.tickets_cs_missing_contracts_summary_other_sourcetype_description_ese,
                )
                else -> null
            },
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_finish),
                ),
                onClick = {
                    trackMissingContractSummaryLoadInProgressClickOnFinishEvent(
                        sourceTypeDomain,
                    )
                    sendIntent(UiAction.NavigateUp)
                },
            ),
        )
    }

    /**
     * No logo is passed, as in the cohabitation card. The refund-in-progress click event receives
     * the source type before navigating up.
     */
    private fun getInTheProcessOfBeingRefundedUiState(
        sourceTypeDomain: SourceTypeDomain?,
    ): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            subTitle = R.string.tickets_cs_missing_contracts_summary_process_refund_title,
            description = R.string.tickets_cs_missing_contracts_summary_process_refund_description,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_finish),
                ),
                onClick = {
                    trackMissingContractSummaryRefundInProgressClickOnFinishEvent(
                        sourceTypeDomain,
                    )
                    sendIntent(UiAction.NavigateUp)
                },
            ),
        )
    }

    /**
     * Uses the ok logo. Finish logs the refunded click event with the source type and then
     * navigates up.
     */
    private fun getSuccessfullyRefundedUiState(
        sourceTypeDomain: SourceTypeDomain?,
    ): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            logo = R.drawable.img_tickets_on_phone_ok,
            subTitle = R.string.tickets_cs_missing_contracts_summary_refunded_title,
            description = R.string.tickets_cs_missing_contracts_summary_refunded_description,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_finish),
                ),
                onClick = {
                    trackMissingContractSummaryRefundedClickOnFinishEvent(
                        sourceTypeDomain,
                    )
                    sendIntent(UiAction.NavigateUp)
                },
            ),
        )
    }

    /**
     * Uses the warning logo. Finish logs the invalid click event with the source type and then
     * navigates up.
     */
    private fun getContractValidityExpiredUiState(sourceTypeDomain: SourceTypeDomain?): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            logo = R.drawable.img_tickets_on_phone_warning,
            subTitle = R.string.tickets_cs_missing_contracts_summary_invalid_title,
            description = R.string.tickets_cs_missing_contracts_summary_invalid_description,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_finish),
                ),
                onClick = {
                    trackMissingContractSummaryInvalidClickOnFinishEvent(
                        sourceTypeDomain,
                    )
                    sendIntent(UiAction.NavigateUp)
                },
            ),
        )
    }

    /**
     * This is the only button that leads into the write-malfunction path, so sendIntent fetches
     * and stores the category before NavigateToWriteMalfunction is emitted. The click event always
     * reports EXTERNAL_CARD, whatever source type came in the args.
     */
    private fun getContractOnPassUiState(): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            subTitle = R.string.tickets_missing_contracts_navigo_title,
            description = R.string.tickets_missing_contracts_navigo_description,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.tickets_missing_contracts_access_section),
                ),
                onClick = {
                    trackMissingContractSummaryBoughtOnPassClickOnGoToSectionEvent(
                        SourceTypeDomain.EXTERNAL_CARD,
                    )
                    sendIntent(UiAction.NavigateToWriteMalfunction)
                },
            ),
        )
    }

    /**
     * Description, format argument and warning are each chosen separately from the source type.
     */
    private fun getContractNotFoundHereUiState(
        sourceTypeDomain: SourceTypeDomain?,
    ): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            logo = R.drawable.img_tickets_on_phone_warning,
            subTitle = R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_or_lost_title,
            description = when (sourceTypeDomain) {
                // HCE gets its own description. SIM and ESE share one description, and any other
                // value, including null, falls back to a generic could-not-be-loaded string.
                SourceTypeDomain.HCE -> {
                    R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_description_hce
                }
                SourceTypeDomain.SIM,
                SourceTypeDomain.ESE,
                -> {
                    R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_description_s_e
                }
                else -> {
                    R.string.common_error_data_could_not_be_loaded_retry
                }
            },
            descriptionArgs = when (sourceTypeDomain) {
                SourceTypeDomain.SIM -> {
                    context.getString(
                        R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_description_sim,
                    )
                }
                SourceTypeDomain.ESE -> {
                    context.getString(
                        R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_description_ese,
                    )
                }
                else -> {
                    null
                }
            },
            descriptionWarning = if (sourceTypeDomain == SourceTypeDomain.HCE) {
                R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_description_hce_warning
            } else {
                null
            },
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_finish),
                ),
                onClick = {
                    trackMissingContractSummaryContractLoadedAnotherPhoneClickOnFinishEvent(
                        sourceTypeDomain,
                    )
                    sendIntent(UiAction.NavigateUp)
                },
            ),
        )
    }

    /**
     * Shares its subtitle with the not-found-here card but uses the nok logo and one description
     * with no per-source variants.
     */
    private fun getContractLostUiState(
        sourceTypeDomain: SourceTypeDomain?,
    ): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            logo = R.drawable.img_tickets_on_phone_nok,
            subTitle = R.string.tickets_missing_contracts_summary_changed_phone_sim_not_found_here_or_lost_title,
            description = R.string.tickets_missing_contracts_summary_changed_phone_sim_lost_description,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_finish),
                ),
                onClick = {
                    trackMissingContractSummaryContractsLostClickOnFinishEvent(
                        sourceTypeDomain,
                    )
                    sendIntent(UiAction.NavigateUp)
                },
            ),
        )
    }

    /**
     * Sends the user home rather than navigating up, even though its click events are named after
     * Finish.
     */
    private fun getContractFoundHereUiState(
        sourceTypeDomain: SourceTypeDomain?,
    ): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            logo = R.drawable.img_tickets_on_phone_ok,
            subTitle = R.string.tickets_missing_contracts_summary_changed_phone_sim_found_here_title,
            description = R.string.tickets_missing_contracts_summary_changed_phone_sim_found_here_description,
            descriptionArgs = when (sourceTypeDomain) {
                SourceTypeDomain.HCE -> context.getString(
                    R.string.tickets_missing_contracts_summary_changed_phone_sim_found_here_description_hce,
                )
                SourceTypeDomain.SIM -> context.getString(
                    R.string.tickets_missing_contracts_summary_changed_phone_sim_found_here_description_sim,
                )
                SourceTypeDomain.ESE -> context.getString(
                    R.string.tickets_missing_contracts_summary_changed_phone_sim_found_here_description_ese,
                )
                else -> null
            },
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.tickets_cs_missing_contracts_summary_purchase_section_btn),
                ),
                onClick = {
                    when (sourceTypeDomain) {
                        SourceTypeDomain.HCE -> {
                            trackMissingContractSummaryContractsOnComplementaryAppClickOnFinishEvent(
                                sourceTypeDomain,
                            )
                        }
                        SourceTypeDomain.SIM,
                        SourceTypeDomain.ESE,
                        -> {
                            trackMissingContractSummaryUpToDatePhoneAndContractAvailableClickOnFinishEvent(
                                sourceTypeDomain,
                            )
                        }
                        else -> {}
                    }
                    sendIntent(UiAction.NavigateToHome)
                },
            ),
        )
    }

    /**
     * Follows the same pattern as the not-found-here card: a shared SIM/ESE description with a
     * per-source argument, an HCE-only description plus warning, and a generic fallback string for
     * other values.
     */
    private fun getIncompatibleUiState(
        sourceTypeDomain: SourceTypeDomain?,
    ): CsMissingContractSummaryUiState? {
        return CsMissingContractSummaryUiState(
            logo = R.drawable.img_tickets_on_phone_nok,
            subTitle = R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_title,
            description = when (sourceTypeDomain) {
                SourceTypeDomain.HCE -> {
                    R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_description_hce
                }
                SourceTypeDomain.SIM,
                SourceTypeDomain.ESE,
                -> {
                    R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_description_s_e
                }
                else -> {
                    R.string.common_error_data_could_not_be_loaded_retry
                }
            },
            descriptionArgs = when (sourceTypeDomain) {
                SourceTypeDomain.SIM -> context.getString(
                    R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_description_sim,
                )
                SourceTypeDomain.ESE -> context.getString(
                    R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_description_ese,
                )
                else -> null
            },
            descriptionWarning = if (sourceTypeDomain == SourceTypeDomain.HCE) {
                R.string.tickets_missing_contracts_summary_changed_phone_sim_incompatible_description_hce_warning
            } else {
                null
            },
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_finish),
                ),
                onClick = {
                    when (sourceTypeDomain) {
                        SourceTypeDomain.HCE -> {
                            trackMissingContractSummaryIncompatibleHceClickOnFinishEvent()
                        }
                        SourceTypeDomain.SIM,
                        SourceTypeDomain.ESE,
                        -> {
                            trackMissingContractSummaryIncompatibleSimClickOnFinishEvent(
                                sourceTypeDomain,
                            )
                        }
                        else -> {}
                    }
                    sendIntent(UiAction.NavigateUp)
                },
            ),
        )
    }
}
