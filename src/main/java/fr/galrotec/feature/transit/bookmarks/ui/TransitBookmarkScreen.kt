/*
 * Shows a transit bookmark flow driven by the view model's state. TransitBookmarkScreen collects
 * transitBookmarkState and passes each value to TransitBookmarkScreenContent, which picks one of
 * three UIs: a loading sheet, a one-action sheet, or a dialog with a success animation. Both
 * sheets are built on TransitBookmarkBottomSheet. Every UI sends its dismiss request to the same
 * onDismiss callback, and a Dismiss event from the view model's uiEvent flow calls it as well.
 */
package fr.galrotec.feature.transit.bookmarks.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.RemoveDialogDimming
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.bookmarks.viewmodel.TransitBookmarkViewModel
import fr.galrotec.feature.transit.helpers.TransitBookmarkStateProvider
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TransitBookmarkScreen(
    onDismiss: () -> Unit,
    model: TransitBookmarkViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // state is not observed while the screen is in the background.
    val uiState by model.transitBookmarkState.collectAsStateWithLifecycle()

    TransitBookmarkScreenContent(
        uiState = uiState,
        onDismiss = onDismiss
    )

    // The Unit key starts this collector once when the screen enters composition and does not
    // restart it on recomposition. It keeps calling the onDismiss captured at that first launch,
    // even if a caller later passes a different one.
    LaunchedEffect(Unit) {
        // collectLatest cancels work for an older event when a newer one arrives. Handling here is
        // a single call, so each Dismiss event still leads to onDismiss.
        model.uiEvent.collectLatest { event ->
            when (event) {
                is TransitBookmarkViewModel.UiEvent.Dismiss -> onDismiss()
            }
        }
    }
}

@Composable
private fun TransitBookmarkScreenContent(
    uiState: TransitBookmarkViewModel.TransitBookmarkUiState,
    onDismiss: () -> Unit
) {
    // Loading and AddSuccess are compared as single objects. ActionMenu is matched by type because
    // it carries the action and its onActionClick handler.
    when (uiState) {
        TransitBookmarkViewModel.TransitBookmarkUiState.Loading -> {
            TransitBookmarkLoading(onDismiss = onDismiss)
        }

        is TransitBookmarkViewModel.TransitBookmarkUiState.ActionMenu -> {
            TransitBookmarkMenu(
                uiState = uiState,
                onDismiss = onDismiss
            )
        }

        TransitBookmarkViewModel.TransitBookmarkUiState.AddSuccess -> {
            AddTransitBookmarkSuccess(onDismiss = onDismiss)
        }
    }
}

@Preview(group = "Transit", name = "Bookmark")
@Composable
fun TransitBookmarkScreenPreview(
    @PreviewParameter(TransitBookmarkStateProvider::class)
    uiState: TransitBookmarkViewModel.TransitBookmarkUiState
) = RatpTheme {
    // Renders one preview per state from TransitBookmarkStateProvider, with a dismiss callback
    // that does nothing.
    TransitBookmarkScreenContent(
        uiState = uiState,
        onDismiss = {}
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AddTransitBookmarkSuccess(
    onDismiss: () -> Unit
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.bookmark_added))
    // The animation plays once, and its progress runs from 0f to 1f. While the composition is
    // still loading it is null, so nothing is drawn yet.
    val animationState = animateLottieCompositionAsState(composition)

    BasicAlertDialog(
        onDismissRequest = onDismiss
    ) {
        RemoveDialogDimming()
        LottieAnimation(composition = composition)
    }

    // Close the dialog once the animation has played to the end
    if (animationState.progress == 1f) {
        // This effect only enters composition once progress reaches exactly 1f. At 0.98f it is
        // skipped, and at 1f it launches. The Unit key means later recompositions that stay at 1f
        // do not call onDismiss again.
        LaunchedEffect(Unit) {
            onDismiss()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TransitBookmarkBottomSheet(
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val sheetState = rememberModalBottomSheetState()

    // Gestures are off and there is no drag handle, so the sheet cannot be dragged closed. Closing
    // goes through onDismissRequest, for example a scrim tap or the back action.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = null,
        content = {
            content()
        }
    )
}

@Composable
private fun TransitBookmarkLoading(
    onDismiss: () -> Unit
) = TransitBookmarkBottomSheet(
    onDismiss = onDismiss,
    content = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u3),
            contentAlignment = Alignment.Center
        ) {
            // Shows an indeterminate spinner with no progress value, centred in a padded
            // full-width box.
            CircularProgressIndicator()
        }
    }
)

@Composable
private fun TransitBookmarkMenu(
    uiState: TransitBookmarkViewModel.TransitBookmarkUiState.ActionMenu,
    onDismiss: () -> Unit
) = TransitBookmarkBottomSheet(
    onDismiss = onDismiss,
    content = {
        with(uiState) {
            // The label is resolved once and used for both the visible text and the row's spoken
            // description.
            val label = stringResource(action.label)

            // clickable comes before padding, so the padded area also responds to taps.
            // clearAndSetSemantics merges the row into one node that reads only the label. A tap
            // calls onActionClick only, and the row never calls onDismiss itself.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onActionClick() }
                    .padding(MaterialTheme.spacing.u3)
                    .clearAndSetSemantics { contentDescription = label },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            ) {
                Icon(
                    painter = painterResource(action.icon),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Text(
                    text = label,
                    style = MaterialTheme.typography.headlineLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
)
