/*
 * Renders the settings screen of a program, with a status section, a rewards list, help and
 * contact, settings buttons and a copyable identifier. The opt-in above covers the experimental
 * permissions API from Accompanist that this screen uses. ConfigurationScreen gets the view model
 * through Hilt and collects its UiState with lifecycle awareness. It holds a multiple-permissions
 * state and an activity result launcher, and it hands every UI event it receives to
 * UiEventCollector. It turns each user callback into a UiAction sent to the model, sometimes with
 * a local side effect such as navigating or opening system settings. ConfigurationContent and its
 * section composables only read the state and call the callbacks they are given, so the previews
 * at the end can render them with hand-built UiState values.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package fr.galrotec.feature.smartalert.ui.configuration

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import fr.galrotec.designcompose.components.AnimatedShimmer
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.toAnnotatedString
import fr.galrotec.designcompose.utils.LongToast
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel.TextOnly
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.dialog.MessageDialog
import fr.galrotec.domain.smartalert.models.DeniedPermissionsStatus
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.RewardUiModel
import fr.galrotec.feature.smartalert.model.RewardUiState
import fr.galrotec.feature.smartalert.ui.components.ErrorContent
import fr.galrotec.feature.smartalert.ui.components.FullscreenDialogContent
import fr.galrotec.feature.smartalert.ui.components.LoadingContent
import fr.galrotec.feature.smartalert.ui.rewards.ErrorLoadingRewardsContent
import fr.galrotec.feature.smartalert.ui.rewards.NoneRewardsContent
import fr.galrotec.feature.smartalert.ui.rewards.RewardItem
import fr.galrotec.feature.smartalert.viewmodel.ConfigurationViewModel
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.navigation.SettingIntents
import kotlinx.coroutines.flow.collectLatest

/**
 * Stateless layout of the whole screen. It takes the current UiState and one callback per user
 * action, and it stacks the sections in a fixed top-to-bottom order: banner image, status header,
 * status content, rewards, help and contact, then footer. It owns no state beyond the scroll
 * position, so any behaviour change belongs either in ConfigurationScreen, which builds the
 * callbacks, or in the view model, which builds the state.
 */
@Composable
internal fun ConfigurationContent(
    state: ConfigurationViewModel.UiState,
    onAdvantagesClick: () -> Unit,
    onTermClick: () -> Unit,
    onShowAllRewards: () -> Unit,
    onShowRewardDetails: (promoId: String) -> Unit,
    onDeleteData: () -> Unit,
    onDeactivateProgram: () -> Unit,
    onActivateClick: () -> Unit,
    onAccessSettingsClick: () -> Unit,
    onEditPrivacyClick: () -> Unit,
    onHelpContactClick: () -> Unit,
    onMyJourneysClick: () -> Unit,
) {
    // The outer Box fills the screen and paints the grey page background. The section columns then
    // paint themselves white, so the grey shows only between the sections.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SmartAlertColor.black04),
        contentAlignment = Alignment.TopStart
    ) {
        // A single scrolling column holds every section. The scroll state is remembered here, so
        // the position survives recompositions when the state changes but is not saved across
        // process recreation.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The banner is decorative, so its contentDescription is null and screen readers skip
            // it. FillWidth scales the vector to the column width.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_configuration_bonjour),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SmartAlertColor.white),
                contentScale = ContentScale.FillWidth
            )
            StatusHeader(state)
            StatusContent(
                state,
                onAdvantagesClick,
                onActivateClick,
                onAccessSettingsClick,
                onEditPrivacyClick
            )
            RewardsContent(state, onShowAllRewards, onShowRewardDetails)
            // Only the FAQ URL and one callback are passed here, unlike the other sections, which
            // receive the whole state.
            HelpAndContactContent(state.faqUrl, onHelpContactClick)
            FooterContent(
                state,
                onTermClick,
                onDeleteData,
                onDeactivateProgram,
                onMyJourneysClick,
            )
        }
    }
}

/**
 * Stateful entry point that wires the view model to ConfigurationContent. The three overlays
 * (loading, failure and message dialog) are each shown only while their field in the state is
 * non-null, so closing them is done by the model clearing that field. Callers supply
 * onAdvantagesClick, onShowAllRewards and onNavigation; everything else is routed through
 * model.sendAction.
 */
@Composable
internal fun ConfigurationScreen(
    model: ConfigurationViewModel = hiltViewModel(),
    onAdvantagesClick: () -> Unit,
    onShowAllRewards: () -> Unit,
    onNavigation: (route: String) -> Unit
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // state read below can lag until the screen is visible again.
    val state by model.uiState.collectAsStateWithLifecycle()

    // The permissions to track come from the state, so the model decides which permissions matter.
    // This same object is passed to the model in several actions, letting the model read or
    // request them.
    val multiplePermissionsState: MultiplePermissionsState =
        rememberMultiplePermissionsState(permissions = state.necessaryPermissions)

    // Launcher for an activity whose result matters to the model. Only RESULT_OK is forwarded, as
    // OnCmpResult with the current permissions state; a cancelled or any other result code
    // produces no action at all.
    val cmpLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                model.sendAction(
                    ConfigurationViewModel.UiAction.OnCmpResult(
                        multiplePermissionsState = multiplePermissionsState,
                    )
                )
            }
        }

    // Runs once for as long as the composable stays in composition. collectLatest cancels the
    // handling of a previous event if a new one arrives before it finishes, so a slow
    // UiEventCollector call can be cut short. Each event gets the launcher, the context and the
    // navigation callback, so events can start the activity above or navigate.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            UiEventCollector(event, cmpLauncher, context, onNavigation)
        }
    }

    // Keyed on Unit, so OnDisplay is sent once each time this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        model.sendAction(
            ConfigurationViewModel.UiAction.OnDisplay
        )
    }

    // The key is the list of current permission statuses. The effect therefore runs on first
    // composition and again whenever any status changes, for example when a permission is granted
    // in system settings and the user comes back. The model thus always receives the fresh
    // statuses.
    LaunchedEffect(multiplePermissionsState.permissions.map { it.status }) {
        model.sendAction(
            ConfigurationViewModel.UiAction.OnPermissionStatusChanged(
                multiplePermissionsState
            )
        )
    }

    // Full-screen loading overlay, shown while loadingAction is non-null. Dismissing it, including
    // through the clear icon, invokes the action's closeAction. The title is a string resource id
    // resolved here.
    state.loadingAction?.let { action ->
        FullscreenDialogContent(
            onDismissRequest = action.closeAction,
            modifier = Modifier.fillMaxSize(),
            iconRes = R.drawable.design_ic_clear
        ) {
            LoadingContent(
                modifier = Modifier,
                message = stringResource(action.title)
            )
        }
    }

    // Full-screen failure overlay built the same way as the loading one. ErrorContent is given
    // separate retry and cancel callbacks from the action, while dismissal uses closeAction.
    state.failureAction?.let { action ->
        FullscreenDialogContent(
            onDismissRequest = action.closeAction,
            modifier = Modifier.fillMaxSize(),
            iconRes = R.drawable.design_ic_clear
        ) {
            ErrorContent(
                message = stringResource(action.title),
                onTryAgain = action.tryAgainAction,
                onCancel = action.cancelAction
            )
        }
    }

    // Generic message dialog driven entirely by dialogUiState. The model's close callback is wired
    // to the dialog's neutral click, next to the positive and cancel buttons.
    state.dialogUiState?.let { dialogUiState ->
        MessageDialog(
            iconRes = dialogUiState.clearIcon,
            imageRes = dialogUiState.image,
            titleRes = dialogUiState.title,
            message = dialogUiState.description,
            positiveButtonRes = dialogUiState.positiveButtonLabel,
            cancelButtonRes = dialogUiState.cancelButtonLabel,
            onPositiveButtonClick = dialogUiState.onPositiveButtonClick,
            onCancelClick = dialogUiState.onCancelButtonClick,
            onNeutralClick = dialogUiState.onCloseClick
        )
    }

    // Each lambda here sends one UiAction. Only the advantages and settings callbacks also act
    // locally, and onShowAllRewards is passed straight through with no action sent to the model.
    ConfigurationContent(
        state = state,
        onAdvantagesClick = {
            model.sendAction(ConfigurationViewModel.UiAction.OnAdvantagesClick)
            onAdvantagesClick()
        },
        onTermClick = {
            model.sendAction(ConfigurationViewModel.UiAction.OnTermClick)
        },
        onShowAllRewards = onShowAllRewards,
        onShowRewardDetails = { promoId ->
            model.sendAction(ConfigurationViewModel.UiAction.OnDisplayRewardClick(rewardId = promoId))
        },
        onDeleteData = {
            model.sendAction(ConfigurationViewModel.UiAction.OnDeleteData)
        },
        onDeactivateProgram = {
            model.sendAction(ConfigurationViewModel.UiAction.OnDeactivate)
        },
        onActivateClick = {
            model.sendAction(ConfigurationViewModel.UiAction.OnActivateClick(multiplePermissionsState))
        },
        onAccessSettingsClick = {
            model.sendAction(ConfigurationViewModel.UiAction.OnAccessSettingsClick)
            context.startActivity(SettingIntents.openAppDetailsSettings(context.packageName))
        },
        onEditPrivacyClick = {
            model.sendAction(ConfigurationViewModel.UiAction.OnEditPrivacyClick)
        },
        onHelpContactClick = {
            model.sendAction(ConfigurationViewModel.UiAction.OnHelpContactClick)
        },
        onMyJourneysClick = {
            model.sendAction(ConfigurationViewModel.UiAction.OnMyJourneysClick)
        },
    )
}

/**
 * Title row with the coloured status badge aligned to the end. mergeDescendants makes the title
 * and badge one accessibility node marked as a heading, so the status is read together with the
 * title.
 */
@Composable
internal fun StatusHeader(state: ConfigurationViewModel.UiState) {
    Row(
        modifier = Modifier
            .padding(
                start = MaterialTheme.spacing.u2,
                top = MaterialTheme.spacing.u3,
                end = MaterialTheme.spacing.u2,
                bottom = MaterialTheme.spacing.u1,
            )
            .semantics(mergeDescendants = true) { heading() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.smartalert_status_title),
            style = rssTypography.headlineSmall,
            color = SmartAlertColor.black90
        )
        // The weighted spacer takes all the free width, pushing the badge to the far end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))
        // With a null activationState no badge is drawn and only the title shows. Each state uses
        // one colour family: a pale tint as background and the full colour as text, for example
        // green for Activated.
        state.activationState?.let { activationState ->
            when (activationState) {
                ConfigurationViewModel.ActivationState.Activated -> StatusValueContent(
                    R.string.smartalert_activated_status,
                    SmartAlertColor.forestGreen10,
                    SmartAlertColor.forestGreen
                )

                is ConfigurationViewModel.ActivationState.Suspended -> StatusValueContent(
                    R.string.smartalert_suspended_status,
                    SmartAlertColor.carrotOrange10,
                    SmartAlertColor.carrotOrange
                )

                ConfigurationViewModel.ActivationState.Deactivated -> StatusValueContent(
                    R.string.smartalert_deactivated_status,
                    SmartAlertColor.cadmiumRed10,
                    SmartAlertColor.cadmiumRed
                )
            }
        }
    }
}

/**
 * Small badge: a string resource on a coloured background with u0_75 padding on every side. The
 * caller picks both colours, so this composable knows nothing about activation states.
 */
@Composable
internal fun StatusValueContent(textRes: Int, backgroundColor: Color, textColor: Color) {
    Box(
        modifier = Modifier
            .background(backgroundColor)
            .padding(MaterialTheme.spacing.u0_75)
    ) {
        Text(
            text = stringResource(textRes),
            style = rssTypography.labelMedium,
            color = textColor
        )
    }
}

/**
 * White status section. The middle part depends on activationState; the advantages button and the
 * two dividers are always present, even when the state is null.
 */
@Composable
internal fun StatusContent(
    state: ConfigurationViewModel.UiState,
    onAdvantagesClick: () -> Unit,
    onActivateClick: () -> Unit,
    onAccessSettingsClick: () -> Unit,
    onEditPrivacyClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SmartAlertColor.white),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalDivider(color = SmartAlertColor.black15)

        // Suspended is matched with is because it carries data, the denied-permissions status
        // passed on below, while Activated and Deactivated are compared as single values.
        when (state.activationState) {
            ConfigurationViewModel.ActivationState.Activated -> ActivatedStatusContent()

            is ConfigurationViewModel.ActivationState.Suspended -> SuspendedStatusContent(
                state.activationState.deniedPermissionsStatus,
                onAccessSettingsClick
            )

            // A deactivated program with consent already accepted offers activation. Without
            // accepted consent, the prompt to update privacy choices is shown instead, so
            // activation cannot be started from here.
            ConfigurationViewModel.ActivationState.Deactivated -> {
                if (state.isCMPAccepted) {
                    DeactivatedStatusContent(onActivateClick)
                } else {
                    EditPrivacyContent(onEditPrivacyClick)
                }
            }

            // A null state, for example before the model has loaded it, adds nothing between the
            // dividers.
            null -> {}
        }

        RssButton(
            uiModel = RssButtonUiModel(
                content = TextOnly(
                    TextContent.TextResource(R.string.smartalert_btn_discover_advantages)
                ),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = onAdvantagesClick
            ),
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.u3)
        )
        HorizontalDivider(color = SmartAlertColor.black15)
    }
}

/**
 * Explanation and primary activate button for the deactivated case. Both are emitted straight into
 * the caller's column, so they rely on StatusContent's centred horizontal alignment.
 */
@Composable
internal fun DeactivatedStatusContent(onActivateClick: () -> Unit) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.u2),
        text = stringResource(R.string.smartalert_deactivated_status_description),
        style = rssTypography.bodySmall,
        color = SmartAlertColor.black70
    )

    RssButton(
        RssButtonUiModel(
            content = TextOnly(
                TextContent.TextResource(R.string.smartalert_btn_activate_program)
            ),
            onClick = onActivateClick
        ),
        modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2)
    )
}

/**
 * Shown for a deactivated program when consent has not been accepted; the button sends
 * OnEditPrivacyClick through the callback chain from ConfigurationScreen.
 */
@Composable
internal fun EditPrivacyContent(onEditPrivacyClick: () -> Unit) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.u2),
        text = stringResource(R.string.smartalert_privacy_updated_status_description),
        style = rssTypography.bodySmall,
        color = SmartAlertColor.black70
    )
    RssButton(
        uiModel = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                TextContent.TextResource(R.string.smartalert_btn_update_privacy)
            ),
            onClick = onEditPrivacyClick
        ),
        modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2)
    )
}

/**
 * Explains why the program is suspended and offers a settings button. Each DeniedPermissionsStatus
 * value picks a description string, and each pair passed to toAnnotatedString couples a permission
 * label with a bold style so the denied permissions stand out.
 */
@Composable
internal fun SuspendedStatusContent(
    deniedPermissionsStatus: DeniedPermissionsStatus,
    onAccessSettingsClick: () -> Unit,
) {
    // For example LOCATION_NOTIFICATION_PERMISSION selects the location-and-notifications
    // description, with the location and notification labels given bold styles. Any value not
    // listed falls to else, which names all three permissions.
    val description = when (deniedPermissionsStatus) {
        DeniedPermissionsStatus.LOCATION_MOVEMENT_PERMISSION ->
            stringResource(R.string.smartalert_suspended_location_health_description).toAnnotatedString(
                stringResource(R.string.smartalert_permission_location) to SpanStyle(fontWeight = FontWeight.Bold),
                stringResource(R.string.smartalert_permission_health) to SpanStyle(fontWeight = FontWeight.Bold),
            )

        DeniedPermissionsStatus.NOTIFICATION_MOVEMENT_PERMISSION ->
            stringResource(R.string.smartalert_suspended_notifs_health_description).toAnnotatedString(
                stringResource(R.string.smartalert_permission_health) to SpanStyle(fontWeight = FontWeight.Bold),
                stringResource(R.string.smartalert_permission_notifs) to SpanStyle(fontWeight = FontWeight.Bold),
            )

        DeniedPermissionsStatus.LOCATION_PERMISSION ->
            stringResource(R.string.smartalert_suspended_location_description).toAnnotatedString(
                stringResource(R.string.smartalert_permission_location) to SpanStyle(fontWeight = FontWeight.Bold),
            )

        DeniedPermissionsStatus.MOVEMENT_PERMISSION ->
            stringResource(R.string.smartalert_suspended_health_description).toAnnotatedString(
                stringResource(R.string.smartalert_permission_health) to SpanStyle(fontWeight = FontWeight.Bold),
            )

        DeniedPermissionsStatus.NOTIFICATION_PERMISSION ->
            stringResource(R.string.smartalert_suspended_notifs_description).toAnnotatedString(
                stringResource(R.string.smartalert_permission_notifs) to SpanStyle(fontWeight = FontWeight.Bold),
            )

        DeniedPermissionsStatus.LOCATION_NOTIFICATION_PERMISSION ->
            stringResource(R.string.smartalert_suspended_location_notifs_description).toAnnotatedString(
                stringResource(R.string.smartalert_permission_location) to SpanStyle(fontWeight = FontWeight.Bold),
                stringResource(R.string.smartalert_permission_notifs) to SpanStyle(fontWeight = FontWeight.Bold),
            )

        else ->
            stringResource(R.string.smartalert_suspended_description).toAnnotatedString(
                stringResource(R.string.smartalert_permission_location) to SpanStyle(fontWeight = FontWeight.Bold),
                stringResource(R.string.smartalert_permission_health) to SpanStyle(fontWeight = FontWeight.Bold),
                stringResource(R.string.smartalert_permission_notifs) to SpanStyle(fontWeight = FontWeight.Bold),
            )
    }

    // No colour is given, unlike the other descriptions, so the text takes the default colour from
    // the theme.
    Text(
        text = description,
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.u2),
        style = rssTypography.bodySmall
    )

    // The button only calls onAccessSettingsClick. In ConfigurationScreen that both sends an
    // action and opens this app's details page in system settings.
    RssButton(
        uiModel = RssButtonUiModel(
            content = TextOnly(
                TextContent.TextResource(R.string.smartalert_btn_open_settings)
            ),
            onClick = onAccessSettingsClick
        ),
        modifier = Modifier.padding(bottom = MaterialTheme.spacing.u1)
    )
}

/**
 * Text-only description for the activated case. Deactivation is offered in the footer instead, not
 * in this section.
 */
@Composable
internal fun ActivatedStatusContent() {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.u2),
        text = stringResource(R.string.smartalert_activated_status_description),
        style = rssTypography.bodySmall,
        color = SmartAlertColor.black70
    )
}

/**
 * Settings heading, a white block of action buttons, then the optional identifier. The buttons
 * shown depend on activationState, and the terms button also reads termsAndConditionUrl from the
 * state.
 */
@Composable
internal fun FooterContent(
    state: ConfigurationViewModel.UiState,
    onTermClick: () -> Unit,
    onDeleteData: () -> Unit,
    onDeactivateProgram: () -> Unit,
    onMyJourneysClick: () -> Unit,
) {
    // Marked as a heading for accessibility, like the other section titles.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.spacing.u2,
                top = MaterialTheme.spacing.u3,
                end = MaterialTheme.spacing.u2,
                bottom = MaterialTheme.spacing.u1,
            )
            .semantics { heading() },
        text = stringResource(R.string.smartalert_settings_title),
        style = rssTypography.headlineSmall,
        color = SmartAlertColor.black90
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SmartAlertColor.white),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalDivider(color = SmartAlertColor.black15)
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))

        // Deactivation is offered only when the program is Activated; the Suspended and
        // Deactivated states get no deactivate button.
        if (state.activationState == ConfigurationViewModel.ActivationState.Activated) {
            RssButton(
                uiModel = RssButtonUiModel(
                    content = TextOnly(
                        TextContent.TextResource(R.string.smartalert_btn_deactivate_program)
                    ),
                    theme = RssButtonThemeUiModel.SECONDARY,
                    onClick = onDeactivateProgram
                )
            )
        }

        RssButton(
            uiModel = RssButtonUiModel(
                content = TextOnly(
                    TextContent.TextResource(R.string.smartalert_btn_journeys)
                ),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = onMyJourneysClick
            )
        )

        RssButton(
            uiModel = RssButtonUiModel(
                content = TextOnly(
                    TextContent.TextResource(R.string.smartalert_btn_delete_my_data)
                ),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = onDeleteData
            )
        )

        // The URI handler is read during composition, because composition locals cannot be read
        // inside the click lambda.
        val uriHandler = LocalUriHandler.current
        // onTermClick is always called, but a URI is opened only for a non-blank URL. With the
        // empty string used by the previews, a click just sends OnTermClick.
        RssButton(
            uiModel = RssButtonUiModel(
                content = TextOnly(
                    TextContent.TextResource(R.string.smartalert_access_terms_and_conditions)
                ),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = {
                    onTermClick()
                    if (state.termsAndConditionUrl.isNotBlank()) {
                        uriHandler.openUri(state.termsAndConditionUrl)
                    }
                }
            )
        )
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u1))

        HorizontalDivider(color = SmartAlertColor.black15)
    }

    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
    // The identifier block exists only when vid is non-null. The confirmation flag is remembered
    // per identifier block and survives configuration changes through rememberSaveable.
    state.vid?.let { id ->
        val copyIdConfirmedState = rememberSaveable { mutableStateOf(false) }
        val copyIdTitle = stringResource(R.string.smartalert_identifier)
        val copyIdAccessibilityHint = stringResource(R.string.smartalert_accessibility_identifier)
        // combinedClickable requires an onClick; it is empty, so a plain tap does nothing and only
        // a long press reacts. The clip before the clickable keeps the press ripple inside the
        // rounded shape.
        Text(
            modifier = Modifier
                .clip(RoundedCornerShape(MaterialTheme.spacing.u2))
                // A long press copies the identifier
                .combinedClickable(
                    onLongClickLabel = copyIdAccessibilityHint,
                    onLongClick = {
                        copyIdConfirmedState.value = true
                    },
                    onClick = {}
                )
                .padding(MaterialTheme.spacing.u0_75)
                .semantics {
                    // Gives accessibility services the localized identifier title as the
                    // description of this node. The long-click label above tells them what a long
                    // press does.
                    contentDescription = copyIdTitle
                },
            text = id,
            style = rssTypography.labelMedium,
            color = SmartAlertColor.black60
        )

        // The long press only sets the flag, and the copy happens on the next recomposition. The
        // flag is cleared first, so the clipboard write and the toast run once per long press
        // rather than on every later recomposition. This is also where the clipboard and context
        // locals are read, since they are composition locals.
        if (copyIdConfirmedState.value) {
            copyIdConfirmedState.value = false
            val clipboardManager = LocalClipboardManager.current
            clipboardManager.setText(AnnotatedString(id))

            LocalContext.LongToast(stringResource(R.string.smartalert_toast_copy_id_text))
        }
    }
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u3))
}

/**
 * Heading plus a white block whose body follows rewardsState. Loading shows placeholders, failure
 * shows a retry, and a loaded list shows its items or an empty message.
 */
@Composable
internal fun RewardsContent(
    state: ConfigurationViewModel.UiState,
    onShowAllRewards: () -> Unit,
    onShowRewardDetails: (promoId: String) -> Unit,
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.spacing.u2,
                top = MaterialTheme.spacing.u3,
                end = MaterialTheme.spacing.u2,
                bottom = MaterialTheme.spacing.u1,
            )
            .semantics { heading() },
        text = stringResource(R.string.smartalert_rewards_list_title),
        style = rssTypography.headlineSmall,
        color = SmartAlertColor.black90
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SmartAlertColor.white)
    ) {
        HorizontalDivider(color = SmartAlertColor.black15)

        when (val rewardsState = state.rewardsState) {
            is RewardUiState.InProgress -> {
                // Three shimmer placeholders stand in for rows while rewards load; the count is
                // fixed and does not depend on how many rewards will arrive.
                repeat(3) {
                    AnimatedShimmer { }
                }
            }

            is RewardUiState.Failure -> ErrorLoadingRewardsContent(rewardsState.tryAgainAction)

            is RewardUiState.Rewards -> {
                // A null list and an empty list are treated the same, so both show the no-rewards
                // content; PreviewEmptyRewards uses null.
                if (rewardsState.availableRewards.isNullOrEmpty()) {
                    NoneRewardsContent()
                } else {
                    // Dividers are drawn only before items after the first, inset by u2 on each
                    // side. For example, three rewards give two inset dividers. Each item's click
                    // passes that reward's rewardId up.
                    rewardsState.availableRewards.forEachIndexed { index, reward ->
                        if (index > 0) {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2),
                                color = SmartAlertColor.black15
                            )
                        }
                        RewardItem(reward) {
                            onShowRewardDetails(reward.rewardId)
                        }
                    }

                    // The see-all button depends on the state's showAllRewards flag and appears
                    // only when at least one reward is listed; it is never shown for the empty,
                    // loading or failure cases.
                    if (state.showAllRewards) {
                        HorizontalDivider(color = SmartAlertColor.black15)
                        RssButton(
                            uiModel = RssButtonUiModel(
                                content = TextOnly(
                                    TextContent.TextResource(R.string.smartalert_btn_see_all_rewards)
                                ),
                                theme = RssButtonThemeUiModel.TERTIARY,
                                onClick = onShowAllRewards
                            ),
                            modifier = Modifier
                                .padding(vertical = MaterialTheme.spacing.u2)
                                .align(Alignment.CenterHorizontally)
                        )
                    }
                }
            }

            else -> {}
        }

        // Closing divider, drawn for every rewards state, including any not matched above.
        HorizontalDivider(color = SmartAlertColor.black15)
    }
}

/**
 * Help section whose button always sends the help action, then opens faqUrl if one is usable.
 */
@Composable
internal fun HelpAndContactContent(
    faqUrl: String?,
    onHelpContactClick: () -> Unit
) {
    Text(
        text = stringResource(R.string.smartalert_help_and_contact_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.spacing.u2,
                top = MaterialTheme.spacing.u3,
                end = MaterialTheme.spacing.u2,
                bottom = MaterialTheme.spacing.u1,
            )
            .semantics { heading() },
        style = rssTypography.headlineSmall,
        color = SmartAlertColor.black90,
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SmartAlertColor.white),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalDivider(color = SmartAlertColor.black15)
        Text(
            text = stringResource(R.string.smartalert_frequently_questions_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2),
            style = rssTypography.bodySmall,
            color = SmartAlertColor.black70,
        )
        // Read during composition because the click lambda cannot read composition locals.
        val uriHandler = LocalUriHandler.current
        RssButton(
            uiModel = RssButtonUiModel(
                content = TextOnly(
                    TextContent.TextResource(R.string.smartalert_btn_access_help_and_contact)
                ),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = {
                    onHelpContactClick()
                    if (!faqUrl.isNullOrBlank()) {
                        uriHandler.openUri(faqUrl)
                    }
                }
            ),
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.u3),
        )
        HorizontalDivider(color = SmartAlertColor.black15)
    }
}

/**
 * Full screen in the Activated state with consent accepted. The empty terms URL and the null FAQ
 * URL mean the terms and help buttons open nothing when clicked.
 */
@Preview(showBackground = true)
@Composable
internal fun PreviewConfigurationContent(): Unit {
    RatpTheme {
        ConfigurationContent(
            state = ConfigurationViewModel.UiState(termsAndConditionUrl = "", faqUrl = null, isCMPAccepted = true, activationState = ConfigurationViewModel.ActivationState.Activated),
            onAdvantagesClick = {},
            onTermClick = {},
            onShowAllRewards = {},
            onShowRewardDetails = {},
            onDeleteData = {},
            onDeactivateProgram = {},
            onActivateClick = {},
            onAccessSettingsClick = {},
            onEditPrivacyClick = {},
            onHelpContactClick = {},
            onMyJourneysClick = {},
        )
    }
}

/**
 * Deactivated with consent accepted, so the status section shows the activate button.
 */
@Preview(showBackground = true)
@Composable
internal fun PreviewConfigurationContentDeactivated(): Unit {
    RatpTheme {
        ConfigurationContent(
            state = ConfigurationViewModel.UiState(termsAndConditionUrl = "", faqUrl = null, isCMPAccepted = true, activationState = ConfigurationViewModel.ActivationState.Deactivated),
            onTermClick = {},
            onAdvantagesClick = {},
            onShowAllRewards = {},
            onShowRewardDetails = {},
            onDeleteData = {},
            onDeactivateProgram = {},
            onActivateClick = {},
            onAccessSettingsClick = {},
            onEditPrivacyClick = {},
            onHelpContactClick = {},
            onMyJourneysClick = {},
        )
    }
}

/**
 * Deactivated with consent not accepted, so the status section shows the privacy update prompt
 * instead of the activate button.
 */
@Preview(showBackground = true)
@Composable
internal fun PreviewConfigurationContentDeactivatedNoCMP(): Unit {
    RatpTheme {
        ConfigurationContent(
            state = ConfigurationViewModel.UiState(
                termsAndConditionUrl = "",
                faqUrl = null,
                activationState = ConfigurationViewModel.ActivationState.Deactivated,
                isCMPAccepted = false,
            ),
            onTermClick = {},
            onAdvantagesClick = {},
            onShowAllRewards = {},
            onShowRewardDetails = {},
            onDeleteData = {},
            onDeactivateProgram = {},
            onActivateClick = {},
            onAccessSettingsClick = {},
            onEditPrivacyClick = {},
            onHelpContactClick = {},
            onMyJourneysClick = {},
        )
    }
}

/**
 * Rewards section alone with two sample rewards. Their images are empty URIs and their logos are
 * null.
 */
@Preview(name = "Rewards Section", showBackground = true)
@Composable
internal fun PreviewRewards() {
    RatpTheme {
        RewardsContent(
            state =
                ConfigurationViewModel.UiState(
                    termsAndConditionUrl = "",
                    faqUrl = null,
                    isCMPAccepted = true,
                    rewardsState =
                        RewardUiState.Rewards(
                            availableRewards =
                                listOf(
                                    RewardUiModel(
                                        rewardId = "1",
                                        title = "Réduction de 20€",
                                        description = "Valable sur les métros et bus parisiens",
                                        image = android.net.Uri.EMPTY,
                                        communityLogo = null,
                                        expiredAt = "Mars 2023",
                                    ),
                                    RewardUiModel(
                                        rewardId = "2",
                                        title = "1 forfait gratuit",
                                        description = "Pour un mois de vélos en libre-service",
                                        image = android.net.Uri.EMPTY,
                                        communityLogo = null,
                                        expiredAt = "Juin 2026",
                                    ),
                                ),
                        ),
                ),
            onShowRewardDetails = {},
            onShowAllRewards = {},
        )
    }
}

/**
 * A null availableRewards list, which RewardsContent renders as the no-rewards content.
 */
@Composable
@Preview(name = "Empty Rewards Section", showBackground = true)
internal fun PreviewEmptyRewards() {
    RatpTheme {
        RewardsContent(
            state =
                ConfigurationViewModel.UiState(
                    termsAndConditionUrl = "",
                    faqUrl = null,
                    isCMPAccepted = true,
                    rewardsState =
                        RewardUiState.Rewards(
                            availableRewards = null,
                        ),
                ),
            onShowRewardDetails = {},
            onShowAllRewards = {},
        )
    }
}

/**
 * Footer alone. activationState is left at its default, and the deactivate button appears only if
 * that default is Activated.
 */
@Preview(name = "Footer Section", showBackground = true)
@Composable
internal fun PreviewFooter() {
    RatpTheme {
        FooterContent(
            state = ConfigurationViewModel.UiState(termsAndConditionUrl = "", faqUrl = null, isCMPAccepted = true),
            onTermClick = {},
            onDeleteData = {},
            onDeactivateProgram = {},
            onMyJourneysClick = {},
        )
    }
}
