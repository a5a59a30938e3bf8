/*
 * Runs the tickets service setup screen by wiring one view model's one-shot event flow and its
 * state flow into two separate composables. The event side handles quitting, showing a
 * quit-confirmation dialog and opening the store. On quit it may first hand a result bundle back
 * to the caller under a fixed key. The state side draws a scaffold whose content slides
 * horizontally between the loading, complementary-app and summary steps. Each step's UI model is
 * mapped onto one shared information layout with an icon, a title, a description and one or two
 * buttons.
 */
package fr.galrotec.feature.tickets.setup.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.os.bundleOf
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.dialog.RequestDialog
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsAgentInstallBroadcastReceiver
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsLoadingScreen
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.navigation.service.SetupInitServiceNavigationActions
import fr.galrotec.feature.tickets.setup.model.ComplementaryAppUiState
import fr.galrotec.feature.tickets.setup.model.ConfirmationQuitUiState
import fr.galrotec.feature.tickets.setup.model.InstallLoadingUiState
import fr.galrotec.feature.tickets.setup.model.SummaryUiState
import fr.galrotec.feature.tickets.setup.viewmodel.TicketsSetupInitServiceProcessViewModel
import fr.galrotec.feature.tickets.setup.viewmodel.TicketsSetupInitServiceProcessViewModel.UiAction
import fr.galrotec.feature.tickets.setup.viewmodel.TicketsSetupInitServiceProcessViewModel.UiEvent
import fr.galrotec.feature.tickets.setup.viewmodel.TicketsSetupInitServiceProcessViewModel.UiState
import fr.galrotec.library.core.android.extension.openPlayStore
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Key under which the result bundle is passed to setResult, so whoever reads the result must
 * listen on this same key.
 */
const val TICKETS_SETUP_REQUEST_KEY = "TICKETS_SETUP_REQUEST_KEY"

/**
 * The view model comes from hiltViewModel unless a caller passes one in. Its events and state are
 * handed to the two composables below as flows, not as collected values.
 */
@Composable
internal fun TicketsSetupInitServiceRoute(
    navigationActions: SetupInitServiceNavigationActions,
    setResult: (String, Bundle) -> Unit,
    viewModel: TicketsSetupInitServiceProcessViewModel = hiltViewModel(),
) {
    // While this route is composed, back is always intercepted and turned into a cancel action.
    // The route only pops when the view model emits Quit, because navigateBack is called nowhere
    // else.
    BackHandler(true) { viewModel.sendIntent(UiAction.CancelProcess) }
    SetupInitServiceEventScreen(viewModel.uiEvent, navigationActions, setResult)
    SetupInitServiceUiScreen(viewModel.uiState)
}

@Composable
private fun SetupInitServiceEventScreen(
    uiEvent: SharedFlow<UiEvent>,
    actions: SetupInitServiceNavigationActions,
    setResult: (String, Bundle) -> Unit
) {
    // The context is read during composition so that the event collector can open the store with
    // it.
    val context = LocalContext.current
    // A null value means no dialog is shown. It is held with remember, not rememberSaveable, so a
    // pending dialog is lost if the activity is recreated.
    val confirmQuitState = remember { mutableStateOf<ConfirmationQuitUiState?>(null) }

    // Keyed on Unit, so the collector starts once and is not restarted by recomposition.
    // collectLatest would cancel a still-running handler when a newer event arrives.
    LaunchedEffect(Unit) {
        uiEvent.collectLatest {
            when (it) {
                is UiEvent.Quit -> {
                    // When isResultOK is false, no result is set, but the screen still navigates
                    // back below.
                    if (it.isResultOK) {
                        // The as Parcelable casts throw ClassCastException at runtime if status or
                        // currentDematTypeInstall is not Parcelable. hasUserTitle is stored as a
                        // plain Boolean.
                        setResult(
                            TICKETS_SETUP_REQUEST_KEY,
                            bundleOf(
                                "SETUP_INIT_SERVICE_BUNDLE_STATUS" to it.status as Parcelable,
                                "SETUP_INIT_SERVICE_BUNDLE_SOURCE_TYPE" to it.currentDematTypeInstall as Parcelable,
                                "SETUP_INIT_SERVICE_BUNDLE_HAS_CONTRACT" to it.hasUserTitle
                            )
                        )
                    }
                    // Runs after setResult, so the result is already registered before this
                    // destination is left.
                    actions.navigateBack()
                }

                is UiEvent.ConfirmQuit -> {
                    // Writing the state shows the dialog on the next recomposition. A second
                    // ConfirmQuit replaces any dialog still on screen.
                    confirmQuitState.value = it.uiModel
                }

                is UiEvent.OpenPlayStore -> context.openPlayStore(it.packageName)
            }
        }
    }

    // Each button runs its model action first and only then clears the state, which removes the
    // dialog.
    confirmQuitState.value?.let { uiState: ConfirmationQuitUiState ->
        RequestDialog(
            title = uiState.title,
            buttonText = uiState.buttonTitle,
            secondaryButtonText = uiState.secondButtonTitle,
            onPositiveButtonClick = { uiState.buttonAction(); confirmQuitState.value = null; },
            onDismiss = { uiState.secondButtonAction(); confirmQuitState.value = null },
        )
    }
}

@Composable
private fun SetupInitServiceUiScreen(uiState: StateFlow<UiState>) {
    // Here the state only feeds the top bar, and the content composable collects the same flow on
    // its own.
    val state = uiState.collectAsStateWithLifecycle().value

    Scaffold(
        topBar = {
            TicketsTopBar(
                theme = Theme.RSS,
                titleRes = R.string.tickets_setup_action_bar_title,
                navigationState = state.topBarUiState,
            )
        },
        content = { paddingValues ->
            SetupInitServiceUiScreenContent(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(paddingValues = paddingValues),
                uiState = uiState,
            )
        },
    )
}

@Composable
private fun SetupInitServiceUiScreenContent(
    modifier: Modifier,
    uiState: StateFlow<UiState>,
) {
    // AnimatedContent compares each new UiState with the current target using equals. Any unequal
    // value starts a slide: the new content enters from the right (offset +width) while the old
    // one leaves to the left (offset -width).
    AnimatedContent(
        targetState = uiState.collectAsStateWithLifecycle().value,
        transitionSpec = {
            slideInHorizontally(animationSpec = tween(ANIMATION_DURATION_MS)) { it } togetherWith
                    slideOutHorizontally(animationSpec = tween(ANIMATION_DURATION_MS)) { -it }
        },
        label = "AnimatedSlideInLeftSlideOutRightContent",
        modifier = modifier,
    ) { targetState: UiState ->
        // The first non-null step is drawn: loading, then complementary app, then summary.
        when {
            // If loading, complementaryApp and summary are all null, the slide still runs but its
            // content is empty.
            targetState.loading != null -> SetupInitServiceLoading(targetState.loading)

            targetState.complementaryApp != null -> SetupInitServiceComplementaryAppScreen(
                targetState.complementaryApp
            )

            targetState.summary != null -> TicketsSetupSummaryScreen(uiState = targetState.summary)
        }
    }
}

/**
 * Display the Loading UI
 * @param uiState The data to display
 */
@Composable
fun SetupInitServiceLoading(
    uiState: InstallLoadingUiState,
) {
    // Drawn in onPrimary so that it contrasts with the primary background set on the content
    // modifier.
    TicketsLoadingScreen(
        uiState = LoadingUiState(
            title = uiState.title,
            description = uiState.description,
        ),
        color = MaterialTheme.colorScheme.onPrimary,
    )
}

/**
 * Display the screen asking to install a complementary app
 * @param uiState The data to display
 */
@Composable
fun SetupInitServiceComplementaryAppScreen(uiState: ComplementaryAppUiState) {
    // The receiver is active only while this step is composed. When the agent package is installed
    // it calls resumeProcessAction, and a null action makes the install event do nothing.
    TicketsAgentInstallBroadcastReceiver(
        agentPackageName = uiState.packageName,
        onInstalled = { uiState.resumeProcessAction?.invoke() },
    )

    // descriptionArg is passed in both argument slots, so the helper's fallback always resolves to
    // it.
    SetupInitServiceInformationScreen(
        icon = uiState.logo,
        title = uiState.title,
        descriptionArgs = uiState.descriptionArg,
        description = uiState.description,
        secondDescriptionArgs = uiState.descriptionArg,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(uiState.buttonTitle)),
            onClick = { uiState.buttonAction() },
        ),
    )
}

/**
 * Display the summary UI matching the given state
 * @param uiState The data to display
 */
@Composable
fun TicketsSetupSummaryScreen(uiState: SummaryUiState) {
    // HCE, eSE and incompatible states share the one-button layout. Generic error and time-out use
    // the two-button error layout. Any other subtype draws nothing.
    when (uiState) {
        is SummaryUiState.SummarySuccessHceUiState -> SetupInitServiceSummarySuccess(uiState)
        is SummaryUiState.SummarySuccessEseUiState -> SetupInitServiceSummarySuccess(uiState)
        is SummaryUiState.SummaryIncompatibleUiState -> SetupInitServiceSummarySuccess(uiState)
        is SummaryUiState.SummaryGenericErrorUiState -> SetupInitServiceSummaryErrorScreen(uiState)
        is SummaryUiState.SummaryTimeOutUiState -> SetupInitServiceSummaryErrorScreen(uiState)
        else -> {}
    }
}

/**
 * Display of Success screen
 * @param uiState The data to display
 */
@Composable
internal fun SetupInitServiceSummarySuccess(uiState: SummaryUiState) {
    // Only the primary button is set, so the secondary slot keeps its null default.
    SetupInitServiceInformationScreen(
        icon = uiState.logo,
        title = uiState.title,
        description = uiState.description,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(uiState.buttonTitle)),
            onClick = { uiState.buttonAction() },
        ),
    )
}

/**
 * Display of Error screen
 * @param uiState The data to display
 */
@Composable
internal fun SetupInitServiceSummaryErrorScreen(uiState: SummaryUiState.SummaryErrorUiState) {
    // The second button goes into the information screen's tertiary slot through the helper.
    SetupInitServiceInformationScreen(
        icon = uiState.logo,
        title = uiState.title,
        description = uiState.description,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(uiState.buttonTitle)),
            onClick = { uiState.buttonAction() },
        ),
        secondaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(uiState.secondButtonTitle)),
            onClick = { uiState.secondButtonAction() },
        ),
    )
}

/**
 * Every step funnels through here, with isOnPrimary fixed to true to match the primary-coloured
 * content background.
 */
@Composable
private fun SetupInitServiceInformationScreen(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    descriptionArgs: String? = null,
    @StringRes description: Int,
    secondDescriptionArgs: String? = null,
    primaryButton: RssButtonUiModel,
    secondaryButton: RssButtonUiModel? = null,
) {
    // The first description argument, or else the second, fills the description placeholder.
    TicketsInformationScreen(
        iconRes = icon,
        title = title,
        description = description,
        descArg = descriptionArgs ?: secondDescriptionArgs,
        isOnPrimary = true,
        primaryButton = primaryButton,
        tertiaryButton = secondaryButton,
    )
}

/**
 * Both the slide-in and the slide-out use this duration, so the two motions start and end
 * together.
 */
private const val ANIMATION_DURATION_MS = 300

@Preview
@Composable
private fun PreviewTicketsSetupLoadingScreen() {
    RatpTheme {

    }
}

@Preview
@Composable
private fun PreviewTicketsSetupComplementaryAppScreen() {
    // resumeProcessAction is null here, so an install broadcast in the preview triggers nothing,
    // and the button's action is empty.
    SetupInitServiceComplementaryAppScreen(
        ComplementaryAppUiState.DownloadComplementaryAppUiState(
            logo = R.drawable.img_tickets_setup_install_agent_hce_icon,
            title = R.string.tickets_setup_agent_download_title,
            description = R.string.tickets_setup_agent_download_description,
            descriptionArg = "descriptionArgs",
            buttonTitle = R.string.common_install,
            buttonAction = {},
            packageName = "packageName",
            resumeProcessAction = null,
        )
    )
}

@Preview
@Composable
private fun PreviewTicketsSetupSummarySuccess() {
    RatpTheme {

    }
}

@Preview
@Composable
private fun PreviewTicketsSetupSummaryErrorScreen() {
    RatpTheme {

    }
}
