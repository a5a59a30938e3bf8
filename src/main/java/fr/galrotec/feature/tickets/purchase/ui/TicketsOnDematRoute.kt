/*
 * Renders the tickets home screen for phone-held tickets and connects it to
 * TicketsOnDematViewModel. TicketsOnDematRoute hides the keyboard and forwards visibility
 * lifecycle callbacks to the view model as UiAction intents. It then passes the view model's two
 * flows to separate composables. The one-shot UiEvent SharedFlow is turned into navigation or
 * activity calls. The HomePhoneUiState StateFlow is turned into exactly one screen variant, chosen
 * by a fixed priority order. The contract list, validation list and buy button are drawn only in
 * the SupportContent variant.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.TriggerOnVisibility
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsContractItemUiModel
import fr.galrotec.feature.tickets.common.model.TicketsContractUiModel
import fr.galrotec.feature.tickets.common.model.TicketsNlpContractUiModel
import fr.galrotec.feature.tickets.common.utils.TicketsAgentInstallBroadcastReceiver
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderSupportInformation
import fr.galrotec.feature.tickets.component.TicketsContractsList
import fr.galrotec.feature.tickets.component.TicketsHomePendingOperationCard
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsValidationsList
import fr.galrotec.feature.tickets.navigation.home.TicketsOnDematNavigationActions
import fr.galrotec.feature.tickets.purchase.ui.model.HomeContractValidationUiModel
import fr.galrotec.feature.tickets.purchase.ui.model.HomePhoneContentUiState
import fr.galrotec.feature.tickets.purchase.ui.model.HomePhoneUiState
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsOnDematViewModel
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsOnDematViewModel.UiAction
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsOnDematViewModel.UiEvent
import fr.galrotec.library.core.android.extension.openPlayStore
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TicketsOnDematRoute(
    navigationActions: TicketsOnDematNavigationActions,
    viewModel: TicketsOnDematViewModel = hiltViewModel(),
) {
    // This call sits directly in the composition, not inside an effect, so it runs again each time
    // the route recomposes and not only on first display.
    LocalSoftwareKeyboardController.current?.hide()
    // The route needs an activity host for TriggerOnVisibility; outside one, checkNotNull throws
    // IllegalStateException with "No activity" instead of failing later with a null.
    val activity = checkNotNull(LocalActivity.current) { "No activity" }
    val owner = LocalLifecycleOwner.current

    // The three lambdas are passed by position. Their order (Init, ScreenShown, StopJob) must
    // therefore match TriggerOnVisibility's parameter order, or the wrong intents would be sent to
    // the view model.
    TriggerOnVisibility(
        activity,
        owner,
        { viewModel.sendIntent(UiAction.Init) },
        { viewModel.sendIntent(UiAction.ScreenShown) },
        { viewModel.sendIntent(UiAction.StopJob) },
    )

    // Both composables receive the flows themselves rather than snapshot values. Collection
    // happens inside each one, so the route never reads state directly.
    OnDematProcessEvent(viewModel.uiEvent, navigationActions)
    OnDematUiScreen(viewModel.uiState)
}

@Composable
private fun OnDematProcessEvent(
    uiEvent: SharedFlow<UiEvent>,
    navigationActions: TicketsOnDematNavigationActions,
) {
    val context = LocalContext.current
    // The activity is looked up separately here because this composable is private and can be
    // called without the route's non-null check. Every use below is therefore null-safe.
    val activity = LocalActivity.current
    // This is null when the host is not a FragmentActivity. In that case TriggerRating events are
    // ignored without any error.
    val fragmentActivity = activity as? FragmentActivity

    // The Unit key starts collection once, when this composable enters the composition, and
    // cancels it when the composable leaves. The navigationActions captured at that first launch
    // are the ones used for every later event.
    LaunchedEffect(Unit) {
        // collectLatest cancels a handler that is still running when a newer event arrives. Every
        // branch here makes a plain non-suspending call, so each event is fully handled before the
        // next one.
        uiEvent.collectLatest { event ->
            when (event) {
                is UiEvent.NavigateToReportIssueTypeform -> activity?.startActivity(event.intent)
                is UiEvent.NavigateToPlayStore -> context.openPlayStore(event.agentPackageName)
                is UiEvent.NavigateToFaq -> navigationActions.openExternalWebview(context, event.faqUrl)
                is UiEvent.TriggerRating -> fragmentActivity?.let { activity ->
                    event.ratingTriggerManager.showDialogIfTriggerEnabled(
                        activity, event.trigger
                    )
                }

                is UiEvent.NavigateToContractDetail -> navigationActions.toContractDetails(event.uiState)
                is UiEvent.NavigateToNlpManagement -> navigationActions.toNlpManagement(event.contractId)
                // Events without a payload are matched by equality rather than with is, because
                // they are singleton objects.
                UiEvent.NavigateToCatalog -> navigationActions.toCatalog()
                UiEvent.NavigateToCatalogDenied -> navigationActions.toCatalogDenied()
                UiEvent.NavigateToInstallService -> navigationActions.toInstallService()
                UiEvent.NavigateToExpiredToken -> navigationActions.toExpiredToken()
                is UiEvent.NavigateToLoadPending -> navigationActions.toLoadPending(event.pendingId)
                is UiEvent.NavigateToAssistanceValidation -> navigationActions.toAssistanceValidation(
                    event.isDematHce
                )
                // When there is no activity host this is a no-op, so the event is dropped.
                UiEvent.FinishActivity -> activity?.finish()
            }
        }
    }
}

@Composable
private fun OnDematUiScreen(uiState: StateFlow<HomePhoneUiState>) {
    OnDematScreenContent(uiState, Modifier.fillMaxSize())
}

@Composable
private fun OnDematScreenContent(uiState: StateFlow<HomePhoneUiState>, modifier: Modifier) {
    // The default collection runs only while the lifecycle is at least STARTED. The latest value
    // is picked up again when the screen returns to the foreground.
    val state by uiState.collectAsStateWithLifecycle()
    state.run {
        // The first matching branch wins, so the order sets the priority. For example, a state
        // with both failure and empty set shows the error screen, and isLoading hides everything
        // else. If no condition matches, nothing is drawn.
        when {
            isLoading -> OnDematLoading(modifier)
            incompatible != null -> OnDematIncompatible(incompatible, modifier)
            failure != null -> OnDematError(failure, modifier)
            complementaryApp != null -> OnDematComplementaryAppActionRequired(complementaryApp, modifier)
            installService != null -> OnDematServiceInstallationRequired(installService, modifier)
            empty != null -> OnDematEmpty(empty, modifier)
            supportContent != null -> OnDematSupportContent(supportContent, modifier)
        }
    }
}

@Composable
private fun OnDematLoading(modifier: Modifier) {
    // fillMaxSize is applied again on top of the caller's modifier. The spinner stays centred
    // whatever modifier is passed in.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * Displays an error screen with retry and report buttons.
 */
@Composable
private fun OnDematError(failure: HomePhoneContentUiState.GenericError, modifier: Modifier) {
    // The retry model becomes the primary button and the report model becomes the tertiary one.
    TicketsInformationScreen(
        iconRes = failure.imgResId,
        title = failure.titleResId,
        description = failure.descriptionResId,
        modifier = modifier,
        primaryButton = failure.retryBtnUiModel,
        tertiaryButton = failure.reportBtnUiModel,
    )
}

/**
 * Displays an empty state when user hasn't purchased any ticket.
 */
@Composable
private fun OnDematEmpty(empty: HomePhoneContentUiState.Empty, modifier: Modifier) {
    TicketsInformationScreen(
        iconRes = empty.imgResId,
        title = empty.titleResId,
        description = empty.descriptionResId,
        modifier = modifier,
        primaryButton = empty.buyBtnUiModel,
    )
}

/**
 * Displays the content of valid data state.
 */
@Composable
fun OnDematSupportContent(uiState: HomePhoneContentUiState.SupportContent, modifier: Modifier) {
    // The bottom padding keeps the buy button off the screen edge, because the button is the last
    // child of this column.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this inner column all the height left after the buy button is measured.
        // This keeps the button pinned at the bottom instead of following the lists.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            horizontalAlignment = Alignment.Start,
        ) {
            // The same pending value also drives the fifth argument of the buy button model
            // further down, so the card and that argument always change together.
            uiState.pending?.let { TicketsHomePendingOperationCard(it) }
            // The header's optional string resource id is resolved only when present; otherwise
            // null is passed on.
            TicketsContractsHeaderSupportInformation(
                stringResource(R.string.tickets_home_tickets_title),
                uiState.header.calypsoId,
                uiState.header.contentStringId?.let {
                    stringResource(id = it)
                },
            )

            // contractHelpValidation is the same model that is also given to the validations
            // section.
            OnDematSupportContentContracts(
                contracts = uiState.contracts,
                onAction = uiState.onContractAction,
                helpContractBtnModel = uiState.contractHelpValidation,
            )

            OnDematSupportContentValidations(
                validations = uiState.validations,
                helpValidationBtnModel = uiState.contractHelpValidation,
            )

            // The fixed gap, two u7 spacing units tall, ends the inner column below the
            // validations section.
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u7 * 2))
        }

        // Only content and onClick come from the state's model. Size BIG and theme PRIMARY are
        // fixed here, and the fifth argument is true only when there is no pending operation.
        val buyBtnUiModel = RssButtonUiModel(
            uiState.buyBtnUiModel.content,
            RssButtonSizeUiModel.BIG,
            RssButtonThemeUiModel.PRIMARY,
            uiState.buyBtnUiModel.onClick,
            uiState.pending == null,
            false,
        )
        RssButton(buyBtnUiModel, Modifier.wrapContentWidth())
    }
}

@Composable
private fun OnDematSupportContentContracts(
    contracts: List<TicketsContractItemUiModel>,
    onAction: (contractCode: TicketsContractItemUiModel) -> Unit,
    helpContractBtnModel: RssButtonUiModel,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5),
        horizontalAlignment = Alignment.Start,
    ) {
        Surface {
            // Both branches wrap their content in a divider above and below. The empty branch
            // replaces the list with a description text, so the section never collapses to
            // nothing.
            if (contracts.isNotEmpty()) {
                HorizontalDivider()
                TicketsContractsList(
                    contracts.map { contract ->
                        if (contract.isNlpDemat) {
                            // NLP contracts use the dedicated model with status type and loading
                            // flag. Null detail lines become empty strings through orEmpty.
                            TicketsNlpContractUiModel(
                                detailLine1 = contract.detailLine1.orEmpty(),
                                detailLine2 = contract.detailLine2.orEmpty(),
                                statusType = contract.nlpDematStatusType,
                                loading = contract.nlpDematStatusLoading,
                                onClick = { onAction(contract) },
                            )
                        } else {
                            // Title and detail lines fall back to empty strings, but the subtitle
                            // is passed through unchanged and may be null. isGrayedOut is always
                            // false on this screen.
                            TicketsContractUiModel(
                                image = contract.imageResId,
                                title = contract.title.orEmpty(),
                                subTitle = contract.subtitle,
                                detailLine1 = contract.detailLine1.orEmpty(),
                                detailLine2 = contract.detailLine2.orEmpty(),
                                isGrayedOut = false,
                                onClick = { onAction(contract) },
                            )
                        }
                    },
                    Theme.RSS,
                )
                HorizontalDivider()
            } else {
                HorizontalDivider()
                Text(
                    text = stringResource(R.string.tickets_home_validations_without_tickets_description),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier.padding(
                        horizontal = MaterialTheme.spacing.u2,
                        vertical = MaterialTheme.spacing.u2,
                    ),
                )
                HorizontalDivider()
            }
        }
    }
}

@Composable
private fun OnDematSupportContentValidations(
    validations: List<HomeContractValidationUiModel>,
    helpValidationBtnModel: RssButtonUiModel,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5),
        horizontalAlignment = Alignment.Start,
    ) {
        // Both branches show the help button with its theme replaced by TERTIARY. Only the order
        // differs: the list comes before the button when there are validations, and an empty
        // Surface follows the button when there are none.
        if (validations.isNotEmpty()) {
            Surface {
                HorizontalDivider()
                TicketsValidationsList(validations)
                HorizontalDivider()
            }
            // copy builds a new model with only the theme changed, leaving the state's own button
            // model as it was.
            RssButton(
                helpValidationBtnModel.copy(
                    theme = RssButtonThemeUiModel.TERTIARY,
                ),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.spacing.u2)
                    .align(Alignment.CenterHorizontally),
            )
        } else {
            RssButton(
                helpValidationBtnModel.copy(
                    theme = RssButtonThemeUiModel.TERTIARY,
                ),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.spacing.u2)
                    .align(Alignment.CenterHorizontally),
            )
            // The empty Surface adds a child with no content.
            Surface { }
        }
    }
}

@Composable
private fun OnDematComplementaryAppActionRequired(
    complementaryApp: HomePhoneContentUiState.ComplementaryApp,
    modifier: Modifier,
) {
    complementaryApp.run {
        // The receiver is part of the composition only while this state is displayed. It is given
        // the package name to watch and the callback to invoke once that package is installed.
        TicketsAgentInstallBroadcastReceiver(
            agentPackageName,
            onAgentSuccessfullyInstalled,
        )
        TicketsInformationScreen(
            iconRes = appImage,
            title = title,
            description = description,
            modifier = modifier,
            titleArg = textArgs,
            descArg = textArgs,
            primaryButton = btnUiModel,
        )
    }
}

/**
 * Displays an error message when the complementary service is not installed.
 */
@Composable
private fun OnDematServiceInstallationRequired(
    serviceInstall: HomePhoneContentUiState.ServiceNotInstalled,
    modifier: Modifier,
) {
    // Only the install button model is shown; this screen has no secondary action.
    TicketsInformationScreen(
        iconRes = serviceInstall.imgResId,
        title = serviceInstall.titleResId,
        description = serviceInstall.descriptionResId,
        modifier = modifier,
        primaryButton = serviceInstall.installBtnUiModel,
    )
}

/**
 * Displays an error message when device is not compatible with all the necessary features.
 */
@Composable
fun OnDematIncompatible(uiState: HomePhoneContentUiState.Incompatible, modifier: Modifier) {
    // The learn-more model becomes the primary button and the close model becomes the tertiary
    // one.
    TicketsInformationScreen(
        iconRes = uiState.imgResId,
        title = uiState.titleResId,
        description = uiState.descriptionResId,
        modifier = modifier,
        primaryButton = uiState.learnMoreBtnUiModel,
        tertiaryButton = uiState.closeBtnUiModel,
    )
}
