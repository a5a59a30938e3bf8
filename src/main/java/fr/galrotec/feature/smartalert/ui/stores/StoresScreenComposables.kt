/*
 * Keeps composable lambdas as object fields, each delegating to a private composable, for use as
 * snackbar content, lazy-list sticky headers, shimmer placeholders and previews of the stores
 * screen. The two preview lambdas render StoresContent with fixed StoreUiState values and no-op
 * callbacks, one in the loading state and one in the error state. The snackbar path draws only
 * data whose visuals are SnackbarVisualsWithIcon and renders nothing for any other visuals.
 */
package fr.galrotec.feature.smartalert.ui.stores

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import fr.galrotec.designcompose.components.SnackbarVisualsWithIcon
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.viewmodel.StoreUiState

/**
 * Lambdas composables du fichier `StoresScreen`.
 */
internal object StoresScreenComposables {
    val snackbarLambda: @Composable (SnackbarData) -> Unit = { data ->
        SnackbarContent(data)
    }

    val shimmerItemLambda: @Composable (Brush) -> Unit = { brush ->
        ShimmerItemContent(brush)
    }

    /**
     * Draws the same ShimmerStoreItem as shimmerItemLambda with the brush it receives, and exists
     * as a separate field so callers can pass it on its own.
     */
    val shimmerItemAltLambda: @Composable (Brush) -> Unit = { brush ->
        ShimmerItemAltContent(brush)
    }

    /**
     * The Int parameter is ignored, so every sticky header built from this lambda shows the same
     * all-stores title.
     */
    val stickyHeaderLambda: @Composable LazyItemScope.(Int) -> Unit =
        { _ -> StickyHeaderContent() }

    val loadingPreviewLambda: @Composable () -> Unit = {
        LoadingPreviewContent()
    }

    /**
     * This preview shows the error state rather than loaded stores, since its state has isLoading
     * false and isError true.
     */
    val contentPreviewLambda: @Composable () -> Unit = {
        ContentPreviewContent()
    }

    @Composable
    private fun ContentPreviewContent() {
        // remember keeps one SnackbarHostState across recompositions of the preview instead of
        // creating a new one each time.
        StoresContent(
            state = StoreUiState(
                isLoading = false,
                isError = true
            ),
            snackBarAppState = remember { SnackbarHostState() },
            onCopyAddress = { _, _ -> },
            onTryAgain = {},
            onBack = {}
        )
    }

    @Composable
    private fun StickyHeaderContent() {
        StoreCategoryHeader(stringResource(R.string.smartalert_stores_all_stores), Modifier)
    }

    @Composable
    private fun ShimmerItemContent(brush: Brush) {
        ShimmerStoreItem(brush, Modifier)
    }

    @Composable
    private fun ShimmerItemAltContent(brush: Brush) {
        ShimmerStoreItem(brush, Modifier)
    }

    @Composable
    private fun LoadingPreviewContent() {
        StoresContent(
            state = StoreUiState(
                isLoading = true
            ),
            snackBarAppState = remember { SnackbarHostState() },
            onCopyAddress = { _, _ -> },
            onTryAgain = {},
            onBack = {}
        )
    }

    @Composable
    private fun SnackbarContent(snackbarData: SnackbarData) {
        // Snackbars with any other visuals type return here and draw nothing, so a message is
        // visible only when it was shown with SnackbarVisualsWithIcon.
        val visuals = snackbarData.visuals as? SnackbarVisualsWithIcon ?: return

        Snackbar(
            modifier = Modifier.padding(MaterialTheme.spacing.u2),
            content = {
                SnackbarIconRow(visuals)
            }
        )
    }

    @Composable
    private fun SnackbarIconRow(visuals: SnackbarVisualsWithIcon) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services read only the message text
            // next to the icon.
            Icon(
                painter = painterResource(id = visuals.icon),
                contentDescription = null
            )
            Spacer(Modifier.width(MaterialTheme.spacing.u1))
            // Long messages are cut to one line with an ellipsis instead of making the snackbar
            // taller.
            Text(
                text = visuals.message,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
