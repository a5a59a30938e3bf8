/*
 * Lays out the traffic home screen in Jetpack Compose and connects it to TrafficHomeViewModel.
 * TrafficHomeScreen collects the view model's state and passes it to the stateless
 * TrafficHomeContent. Each user callback from the content becomes a UiAction sent through
 * processAction. One-off uiEvent values come back the other way and turn into navigation calls or
 * activity launches whose results feed further actions. The view model is sent Init on each
 * lifecycle start and CancelRefresh on each stop. The preview drives TrafficHomeContent directly
 * with sample states and no view model.
 */
package fr.galrotec.feature.traffic.ui.home

import android.content.Intent

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fr.galrotec.designcompose.components.EditorialBanner
import fr.galrotec.designcompose.components.TopBarSearchBar
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.loaders.CircularLoader
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.models.LineUiModel
import fr.galrotec.feature.traffic.ui.helpers.HomeStateProvider
import fr.galrotec.feature.traffic.viewmodel.TrafficHomeViewModel
import fr.galrotec.library.navigation.contract.BonjourAuthenticationContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationResult
import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep
import fr.galrotec.library.navigation.extras.SmartAlertRouteExtra

import kotlinx.coroutines.flow.collectLatest

/**
 * Stateless body of the screen: a search bar above a scrolling column holding the banner, the
 * alerts section and the line situations section, with every interaction leaving through a
 * callback. The search bar is disabled and its clickable modifier calls onSearchToggle(true),
 * while the situations section's own search entry calls onSearchToggle(false), so the view model
 * can tell the two origins apart.
 */
@Composable
private fun TrafficHomeContent(
    bannerState: BannerUiState,
    alertSituationsState: AlertSituationsUiState,
    lineSituationsState: LineSituationsUiState,
    onRemoteBannerClick: (String) -> Unit,
    onSmartAlertToggle: (Boolean) -> Unit,
    onBannerClose: (String) -> Unit,
    onLineClick: (LineUiModel) -> Unit,
    onSearchToggle: (Boolean) -> Unit,
    onCreateAlertClick: () -> Unit,
    onManageAlertsClick: () -> Unit,
    onAlertErrorClick: (AlertSituationsUiState.Error) -> Unit,
    onLineRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Announce the refresh to accessibility services once both sections are loaded
    val view = LocalView.current
    // Resolved here during composition because stringResource is composable and cannot be called
    // inside the LaunchedEffect body.
    val refreshAnnouncement = stringResource(R.string.traffic_home_refresh_a11y_announcement)
    // If either section is loading or in error, no announcement is made. Effect keys are compared
    // with equals, so a later pair of Success states that differs from the previous pair restarts
    // the effect and announces again.
    if (alertSituationsState is AlertSituationsUiState.Success &&
        lineSituationsState is LineSituationsUiState.Success
    ) {
        // This runs in an effect keyed on both states, so the announcement is sent once per load
        // rather than on each recomposition.
        LaunchedEffect(alertSituationsState, lineSituationsState) {
            view.announceForAccessibility(refreshAnnouncement)
        }
    }

    // The caller's modifier is applied to the outer column, which holds both the search bar and
    // the scrolling part.
    Column(modifier = modifier) {
        TopBarSearchBar(
            title = R.string.traffic_situation_search,
            enabled = false,
            modifier = Modifier.clickable { onSearchToggle(true) },
        )
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // At most one banner shows. The smart alert banner passes its current isRegistered
            // flag on click, so the view model receives the state the user saw when tapping.
            when (bannerState) {
                is BannerUiState.Remote -> EditorialBanner(
                    uiModel = bannerState.uiModel,
                    modifier = modifier,
                    onClick = onRemoteBannerClick,
                    onClose = onBannerClose,
                )
                is BannerUiState.SmartAlert -> EditorialBanner(
                    text = stringResource(bannerState.message),
                    onClick = { onSmartAlertToggle(bannerState.isRegistered) },
                    backgroundColor = SmartAlertColor.black,
                    textColor = SmartAlertColor.neonYellow,
                )
                // No banner: nothing is drawn and the alerts section starts right under the search
                // bar.
                BannerUiState.None -> Unit
            }
            // Both sections share onLineClick, so a line tapped in the alerts section and one
            // tapped in the situations list lead to the same OnLineClick action.
            TrafficHomeAlerts(
                uiState = alertSituationsState,
                onLineClick = onLineClick,
                onCreateAlertClick = onCreateAlertClick,
                onManageAlertsClick = onManageAlertsClick,
                onAlertSituationsRetryClick = onAlertErrorClick,
            )
            TrafficHomeSituations(
                uiState = lineSituationsState,
                onLineClick = onLineClick,
                onSearchClick = { onSearchToggle(false) },
                onLineSituationsRetryClick = onLineRetryClick,
            )
        }
    }
}

/**
 * Stateful entry point. It owns the view model, the activity result launchers and the collection
 * of uiEvent, and passes navigation out through the navigate lambdas so it has no dependency on a
 * navigation graph.
 */
@Composable
fun TrafficHomeScreen(
    setOnActionClick: (() -> Unit) -> Unit,
    navigateToLineSituation: (String) -> Unit,
    navigateToSearch: () -> Unit,
    navigateToCreateAlert: () -> Unit,
    navigateToAlertsList: () -> Unit,
    navigateToAlertConsents: () -> Unit,
    navigateToSmartAlerts: (SmartAlertRouteExtra) -> Unit,
    navigateToUrl: (String) -> Unit,
    model: TrafficHomeViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, which
    // matches the start and stop handling just below.
    val state by model.stateTrafficHome.collectAsStateWithLifecycle()

    // Start the refresh when the screen starts and cancel it when it stops
    LifecycleStartEffect(Unit) {
        // Runs on every ON_START, so coming back to this screen from another one sends Init again.
        model.processAction(TrafficHomeViewModel.UiAction.Init)
        onStopOrDispose {
            // Sent on ON_STOP and also when the screen leaves composition, so a running refresh
            // does not outlive the visible screen.
            model.processAction(TrafficHomeViewModel.UiAction.CancelRefresh)
        }
    }

    // Hands the host a refresh callback once per composition; later calls of that callback send
    // Refresh to the same model instance.
    LaunchedEffect(Unit) { setOnActionClick { model.processAction(TrafficHomeViewModel.UiAction.Refresh) } }

    // Refresh the alerts when coming back from the system notification settings
    val systemPushLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code is ignored: returning from the settings screen by any means retries the
        // alert situations, since notification permission may have changed there.
        model.processAction(TrafficHomeViewModel.UiAction.RetryAlertSituations)
    }

    // Uses the platform's app notification settings action and package extra, and is only built
    // when the ToSystemPush event first reads it.
    val systemPushIntent by lazy {
        Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
    }
    // The result after the bonjour Authentication flow
    val bonjourLauncher = rememberLauncherForActivityResult(BonjourAuthenticationContract()) { result ->
        when (result) {
            // Both authenticated outcomes retry the alerts, whether or not the account completion
            // step was finished.
            BonjourAuthenticationResult.AUTHENTICATED_AND_COMPLETED,
            BonjourAuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED,
            -> {
                model.processAction(TrafficHomeViewModel.UiAction.RetryAlertSituations)
            }
            // Without an authenticated account the alerts section is left as it was.
            BonjourAuthenticationResult.NOT_AUTHENTICATED,
            BonjourAuthenticationResult.ACCOUNT_DELETED,
            -> Unit
        }
    }
    // Opens the authentication flow at its incentive step, tagged with the alerts feature and the
    // traffic completion flow.
    val bonjourExtras by lazy {
        BonjourAuthenticationExtras(
            BonjourAuthenticationStep.Incentive(
                feature = AccountIncentiveFeatureExtra.Alerts,
                completionType = AccountCompletionFlowExtra.Traffic,
            ),
        )
    }
    LaunchedEffect(Unit) {
        // Collected for as long as the screen is in composition. collectLatest would cancel a
        // handler still running when a new event arrives, but every branch here makes a plain
        // non-suspending call.
        model.uiEvent.collectLatest { event ->
            when (event) {
                is TrafficHomeViewModel.UiEvent.ToLineSituation -> navigateToLineSituation(event.lineId)
                is TrafficHomeViewModel.UiEvent.ToEditorialUrl -> navigateToUrl(event.url)
                TrafficHomeViewModel.UiEvent.ToSearch -> navigateToSearch()
                TrafficHomeViewModel.UiEvent.ToCreateAlert -> navigateToCreateAlert()
                TrafficHomeViewModel.UiEvent.ToManageAlert -> navigateToAlertsList()
                TrafficHomeViewModel.UiEvent.ToNotificationConsents -> navigateToAlertConsents()
                // Launching through the launchers registered above routes the results back to
                // their callbacks, which send RetryAlertSituations.
                TrafficHomeViewModel.UiEvent.ToSystemPush -> systemPushLauncher.launch(systemPushIntent)
                TrafficHomeViewModel.UiEvent.ToIncentiveLogin -> bonjourLauncher.launch(bonjourExtras)
                is TrafficHomeViewModel.UiEvent.ToSmartAlerts -> navigateToSmartAlerts(event.extra)
            }
        }
    }
    // Wires each content callback to one UiAction. Line clicks are unpacked into id, mode and the
    // situation's tracking label, so the action does not carry the whole LineUiModel.
    TrafficHomeContent(
        bannerState = state.bannerUiState,
        alertSituationsState = state.alertSituationsUiState,
        lineSituationsState = state.lineSituationsUiState,
        onRemoteBannerClick = { model.processAction(TrafficHomeViewModel.UiAction.OnRemoteBannerClick(it)) },
        onSmartAlertToggle = { model.processAction(TrafficHomeViewModel.UiAction.OnSmartAlertBannerClick(it)) },
        onBannerClose = { model.processAction(TrafficHomeViewModel.UiAction.OnBannerClose(it)) },
        onLineClick = { model.processAction(TrafficHomeViewModel.UiAction.OnLineClick(it.lineId, it.lineMode, it.trafficSituation.trackingLabel)) },
        onSearchToggle = { model.processAction(TrafficHomeViewModel.UiAction.OnSearchClick(it)) },
        onCreateAlertClick = { model.processAction(TrafficHomeViewModel.UiAction.OnCreateAlertClick) },
        onManageAlertsClick = { model.processAction(TrafficHomeViewModel.UiAction.OnManageAlertClick) },
        onAlertErrorClick = {
            when (it) {
                // Each alert error variant has its own action. Only Generic retries directly; for
                // the other three the view model chooses the follow-up, which can come back as an
                // event handled in the collector above.
                AlertSituationsUiState.Error.Generic ->
                    model.processAction(TrafficHomeViewModel.UiAction.RetryAlertSituations)
                AlertSituationsUiState.Error.NotConnected ->
                    model.processAction(TrafficHomeViewModel.UiAction.OnNotConnectedClick)
                AlertSituationsUiState.Error.BonjourPush ->
                    model.processAction(TrafficHomeViewModel.UiAction.OnBonjourPushClick)
                AlertSituationsUiState.Error.SystemPush ->
                    model.processAction(TrafficHomeViewModel.UiAction.OnSystemPushClick)
            }
        },
        onLineRetryClick = { model.processAction(TrafficHomeViewModel.UiAction.RetryLineSituations) },
    )
}

/**
 * Shared separator drawn with the theme's smallest spacing unit as its thickness and the
 * outlineVariant colour.
 */
@Composable
fun TrafficHomeDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = MaterialTheme.spacing.u0_125,
        color = MaterialTheme.colorScheme.outlineVariant,
    )
}

/**
 * Placeholder for a section that is still loading: a full-width box 136dp tall with a 32dp loader
 * centred in it.
 */
@Composable
fun TrafficHomeLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .height(136.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        CircularLoader(diameter = 32.dp)
    }
}

@Preview(
    group = "Traffic",
    name = "TrafficHomeScreen",
    showBackground = true,
    showSystemUi = true,
)
/**
 * Gets one rendering per state supplied by HomeStateProvider, with no-op callbacks and no view
 * model, so the events, launchers and lifecycle actions are not exercised.
 */
@Composable
internal fun TrafficHomeScreenPreview(
    @PreviewParameter(HomeStateProvider::class)
    uiState: TrafficHomeUiState,
) {
    // Wrapped in RatpTheme so the MaterialTheme.spacing and colorScheme values used by the content
    // resolve as they do in the app.
    RatpTheme {
        TrafficHomeContent(
            bannerState = uiState.bannerUiState,
            alertSituationsState = uiState.alertSituationsUiState,
            lineSituationsState = uiState.lineSituationsUiState,
            onRemoteBannerClick = {},
            onSmartAlertToggle = {},
            onBannerClose = {},
            onLineClick = {},
            onSearchToggle = {},
            onCreateAlertClick = {},
            onManageAlertsClick = {},
            onAlertErrorClick = {},
            onLineRetryClick = {},
        )
    }
}
