/*
 * Stacks a search top bar and a map bottom sheet in one full-size Box, with caller content shown
 * inside the sheet. Search and close taps go straight to the given callbacks, and sheet state
 * changes are passed on only when a listener is supplied.
 */
package fr.galrotec.feature.aroundme.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.components.AroundMeTopBar
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.container.MapBottomSheet
import fr.galrotec.feature.aroundme.R
import fr.galrotec.library.core.model.BottomSheetState

/**
 * Générique : header de recherche + bottom sheet.
 * Le contenu du bottom sheet est injecté via [content].
 */
@Composable
fun AroundMeContent(
    onCloseClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    searchQuery: String? = null,
    onSheetStateChange: ((BottomSheetState) -> Unit)? = null,
) {
    // Box draws its children in order, so the sheet, declared second, sits above the top bar where
    // they overlap.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The top bar gets a new Modifier, so the caller's modifier styles only the outer Box.
        AroundMeTopBar(
            icon = R.drawable.design_ic_search,
            closeIcon = R.drawable.design_ic_clear,
            titleRes = R.string.aroundme_search_field_hint,
            onSearchClick = onSearchClicked,
            onCloseClick = onCloseClicked,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(end = MaterialTheme.spacing.u2),
            text = searchQuery
        )

        // The status bar inset shrinks the area the full-size sheet fills.
        Box(
            modifier = Modifier.statusBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            // With a null listener, the safe call drops each state change.
            MapBottomSheet(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter),
                onStateChanged = { state -> onSheetStateChange?.invoke(state) }
            ) {
                content()
            }
        }
    }
}
