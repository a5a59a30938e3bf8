/*
 * Shows a modal bottom sheet that opens straight to full height and derives its drag-dismiss
 * threshold from its own measured size. On every size change, 30% of the height becomes a new
 * threshold in Compose state, which is passed back into rememberCustomSheetState. The header gets
 * a callback that animates the sheet closed before calling onDismiss, and the body sits under the
 * header inside a scroll-consuming box.
 */
package fr.galrotec.designcompose.components.modalbottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.top
import fr.galrotec.designcompose.utils.consumeVerticalScroll
import fr.galrotec.designcompose.utils.defaultPositionalThreshold
import fr.galrotec.designcompose.utils.rememberCustomSheetState
import kotlinx.coroutines.launch

/**
 * Custom modal bottom sheet whose positional threshold follows a fraction of the sheet's measured height.
 *
 * @param onDismiss Called when the sheet is dismissed.
 * @param header Composable that receives a callback to hide the sheet before invoking dismissal logic.
 * @param content Body of the sheet, shown below the header.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomModalBottomSheet(
    onDismiss: () -> Unit,
    header: @Composable (onHide: () -> Unit) -> Unit,
    content: @Composable () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Starts at defaultPositionalThreshold until the first measurement, then follows the measured
    // height; each change recomposes and passes the new value to the sheet state.
    var thresholdDp by remember { mutableStateOf(defaultPositionalThreshold) }

    val sheetState =
        rememberCustomSheetState(
            skipPartiallyExpanded = true,
            positionalThreshold = thresholdDp,
        )
    val sheetColor = MaterialTheme.colorScheme.surface
    val cornerShape = MaterialTheme.shapes.small.top()
    val modifier =
        Modifier
            .statusBarsPadding()
            .onSizeChanged { size ->
                val sheetHeightPx = size.height
                // Pixels are scaled first, then converted to dp with the current density; for
                // example, 1000 px × 0.3 = 300 px, which is 150 dp at density 2.0.
                val thresholdFromHeight =
                    with(density) { (sheetHeightPx * thresholdFraction).toDp() }
                thresholdDp = thresholdFromHeight
            }

    // Every side of contentWindowInsets is zero, so the sheet adds no system-bar insets to its
    // content; statusBarsPadding on the modifier covers the top.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        containerColor = sheetColor,
        sheetState = sheetState,
        shape = cornerShape,
        dragHandle = { modalDivider() },
        contentWindowInsets = { WindowInsets(left = 0.dp) },
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            header {
                // hide() suspends until the closing animation ends, so onDismiss runs only
                // afterwards.
                coroutineScope.launch {
                    sheetState.hide()
                    onDismiss()
                }
            }

            Box(
                modifier = Modifier.consumeVerticalScroll(),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
        }
    }
}

/**
 * Share of the sheet's measured height used as the positional threshold.
 */
private const val thresholdFraction = 0.3f
