/*
 * Shows the reward details for a nudge, driven by the view model's state, or a full-screen error
 * dialog when that state carries a failure. When neither a failure nor a nudgeId is set, nothing
 * is drawn. One-shot events from the view model are collected in a launched effect and passed on
 * to the caller's navigation callback. Callbacks from the library content are logged and turned
 * into UiActions sent back to the view model, which closes the loop.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.RewardDetailsUiState
import fr.galrotec.feature.smartalert.ui.components.ErrorContent
import fr.galrotec.feature.smartalert.ui.components.FullscreenDialogContent
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertRewardDetailsViewModel
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertRewardDetailsViewModel.UiAction
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertRewardDetailsViewModel.UiEvent
import fr.galrotec.library.smartalert.ui.RewardDetailsContent
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

private const val TAG = "RewardDetails"

@Composable
fun RewardDetailsScreen(
    model: SmartAlertRewardDetailsViewModel = hiltViewModel(),
    onShowStores: (merchantId: String) -> Unit,
    onFinish: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and reading .value makes each new
    // state trigger recomposition.
    val uiState: RewardDetailsUiState = model.uiState.collectAsStateWithLifecycle().value
    // The effect is keyed on Unit, so the event collector starts once on entering composition and
    // is not restarted on recomposition.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            when (event) {
                is UiEvent.ShowStores -> onShowStores(event.merchantId)
            }
        }
    }

    when {
        // The failure is checked first, so the error dialog wins even when nudgeId is also set.
        uiState.failure != null -> {
            // Dismissing and cancelling both run the failure's own action before onFinish closes
            // the screen, while try again leaves the screen open.
            FullscreenDialogContent(
                onDismissRequest = {
                    uiState.failure.backAction()
                    onFinish()
                },
                modifier = Modifier.fillMaxSize(),
                iconRes = R.drawable.design_ic_clear,
            ) {
                ErrorContent(
                    message = stringResource(uiState.failure.title),
                    onTryAgain = uiState.failure.tryAgainAction,
                    onCancel = {
                        uiState.failure.cancelAction()
                        onFinish()
                    },
                )
            }
        }
        uiState.nudgeId != null -> {
            // The details are loaded inside this composable. Each outcome callback logs under TAG
            // and sends the matching UiAction, and the action uri is forwarded unchanged.
            RewardDetailsContent(
                nudgeId = uiState.nudgeId,
                onRewardDetailsSuccess = {
                    Timber.tag(TAG).d("Fetch rewards details success")
                    model.sendAction(UiAction.RewardDetailsSuccess)
                },
                onRewardDetailsError = { error ->
                    Timber.tag(TAG).w(error, "Failed to fetch rewards details")
                    model.sendAction(UiAction.RewardDetailsError)
                },
                onRewardDetailsAction = { uri: android.net.Uri ->
                    Timber.tag(TAG).d(uri.toString())
                    model.sendAction(UiAction.OnRewardDetailsAction(uri))
                },
                onFinish = onFinish,
            )
        }
    }
}
