/*
 * Watches every activity's lifecycle and, when the smart-alert view model asks, lays a full-screen
 * Compose dialog over the current activity. The callbacks decide when to send a UiAction: a return
 * to the foreground, or the close of the privacy consent screen. dispatchAction cancels the
 * previous collector, starts a main-thread collector of uiEvent that adds or removes the overlay,
 * then sends the action. While isShowCMP is set, the overlay's composable launches the consent
 * screen. The callbacks share weak references to the overlay and to the bound activity, the
 * collector job, and a pending route.
 */
package fr.galrotec.feature.smartalert.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.view.dialog.MessageDialog
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertActivityLifecycleHelperViewModel
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertActivityLifecycleHelperViewModel.UiAction
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertActivityLifecycleHelperViewModel.UiEvent.DismissPopup
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertActivityLifecycleHelperViewModel.UiEvent.DisplayCMPScreen
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertActivityLifecycleHelperViewModel.UiEvent.DisplayPopup
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.navigation.BottomNavigationIntents
import fr.galrotec.library.navigation.PrivacyIntents
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class SmartAlertActivityLifecycleHelper(
    private val viewModel: SmartAlertActivityLifecycleHelperViewModel
) :
    Application.ActivityLifecycleCallbacks {

    /**
     * Held weakly so this helper keeps neither the view nor its activity reachable; once get()
     * returns null, removePopupView does nothing.
     */
    private var composeViewRef: WeakReference<ComposeView> = WeakReference(null)
    /**
     * Set only when an activity with the privacy action stops, and cleared when a different
     * activity starts afterwards.
     */
    private var pendingRoute: String? = null
    /**
     * At most one collector runs at a time. Each dispatchAction replaces it, and it is cancelled
     * when its bound activity is destroyed.
     */
    private var popupJob: Job? = null
    private var popupActivityRef: WeakReference<Activity> = WeakReference(null)

    private fun removePopupView() {
        composeViewRef.get()?.let { view ->
            val parent = view.parent as? ViewGroup
            parent?.removeView(view)
            composeViewRef.clear()
        }
    }

    private fun addPopupView(activity: Activity) {
        removePopupView() // Supprimer toute vue existante avant d'en ajouter une nouvelle
        val composeView = ComposeView(activity).apply {
            setContent {
                PopupContent()
            }
        }
        composeViewRef = WeakReference(composeView)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // addContentView stacks the MATCH_PARENT overlay above the activity's existing content
        // instead of replacing it.
        activity.addContentView(composeView, layoutParams)
    }

    @Composable
    private fun PopupContent() {
        // State changes recompose the dialog, and collection pauses while the lifecycle is below
        // started.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // The launcher and this second event collector exist only while isShowCMP is true.
        // Otherwise a DisplayCMPScreen event is ignored here and by dispatchAction's collector.
        if (uiState.isShowCMP) {
            val context = LocalContext.current
            val cmpLauncher =
                rememberLauncherForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) {
                    onCmpResult(it)
                }
            // The effect starts once each time this branch enters composition. It is cancelled
            // when isShowCMP turns false or the view is removed.
            LaunchedEffect(Unit) {
                viewModel.uiEvent.collectLatest { uiEvent ->
                    when (uiEvent) {
                        DisplayCMPScreen -> {
                            cmpLauncher.launch(PrivacyIntents.openPrivacy(context, false))
                        }

                        else -> {}
                    }
                }
            }
        }

        // The dialog is composed whenever the overlay is attached. Its content and click handlers
        // come entirely from dialogUiState.
        MessageDialog(
            uiState.dialogUiState.clearIcon,
            uiState.dialogUiState.image,
            uiState.dialogUiState.title,
            uiState.dialogUiState.description,
            uiState.dialogUiState.positiveButtonLabel,
            uiState.dialogUiState.cancelButtonLabel,
            uiState.dialogUiState.onPositiveButtonClick,
            uiState.dialogUiState.onCancelButtonClick,
            uiState.dialogUiState.onCloseClick
        )
    }

    private fun onCmpResult(result: ActivityResult) {
        // Only RESULT_OK is reported. A cancelled consent screen sends no action.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.sendAction(UiAction.OnCmpResult)
        }
    }

    private fun dispatchAction(activity: Activity, action: UiAction) {
        // With the flag off, no collector is started and no action is sent.
        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT)) {
            popupJob?.cancel()
            popupActivityRef = WeakReference(activity)
            popupJob = CoroutineScope(Dispatchers.Main).launch {
                viewModel.uiEvent.collectLatest { uiEvent ->
                    when (uiEvent) {
                        DismissPopup -> removePopupView()
                        // Adds the overlay to the activity passed to this dispatch, not to
                        // whichever activity is current when the event arrives.
                        DisplayPopup -> addPopupView(activity)
                        DisplayCMPScreen -> {
                            // Handled in #PopupContent(cmpLauncher)
                        }
                    }
                }
            }
            viewModel.sendAction(action)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val intent = activity.intent
        // The action is sent when the activity was opened with the home navigation action or the
        // view model already reports the app as created.
        if (intent?.action == BottomNavigationIntents.NAVIGATION_ACTION_HOME ||
            viewModel.uiState.value.isAppCreated
        ) {
            dispatchAction(activity, UiAction.OnAppForeground(activity))
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // A return from background takes priority, so a pending privacy route stays set until a
        // later start.
        if (viewModel.uiState.value.isInBackground) {
            dispatchAction(activity, UiAction.OnAppForeground(activity))
        } else if (pendingRoute == "ratp.navigation.PRIVACY") {
            val intent = activity.intent
            // If the started activity is itself the privacy screen, for example after a restart,
            // the route stays pending.
            if (intent?.action != "ratp.navigation.PRIVACY") {
                // cmp screen is dismissed
                pendingRoute = null
                dispatchAction(activity, UiAction.OnCmpStop(activity))
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val intent = activity.intent
        if (intent?.action == "ratp.navigation.PRIVACY") {
            pendingRoute = "ratp.navigation.PRIVACY"
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // No operation implemented for this lifecycle event.
    }

    override fun onActivityPaused(activity: Activity) {
        // No operation implemented for this lifecycle event.
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No operation implemented for this lifecycle event.
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The collector bound to this activity stops with it.
        if (popupActivityRef.get() === activity) {
            popupJob?.cancel()
            popupJob = null
            popupActivityRef.clear()
        }
    }
}
