/*
 * Wraps RssBottomSheet for a map screen. Each reported fraction is stored in composition state and
 * passed to the caller, while a one-time effect rounds it to one decimal and turns settled values
 * into BottomSheetState callbacks through ProgressCollector. Height changes go into a padding flow
 * from LocalMapPadding, which an ancestor must provide.
 */
package fr.galrotec.designcompose.view.container

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import fr.galrotec.library.core.model.BottomSheetState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.roundToInt

const val MAX_PROGRESS = 1f
const val MIN_PROGRESS = 0.2f
const val PARTIAL_PEEK_PERCENTAGE = 0.5f

/**
 * Reading this without a provider calls defaultMapPadding, which throws, so an ancestor has to
 * supply the shared flow.
 */
val LocalMapPadding: ProvidableCompositionLocal<MutableStateFlow<Int>> =
    compositionLocalOf { defaultMapPadding() }

@Composable
fun MapBottomSheet(
    modifier: Modifier = Modifier,
    partialPeekPercentage: Float = PARTIAL_PEEK_PERCENTAGE,
    minimumProgress: Float = MIN_PROGRESS,
    onProgress: ((Float) -> Unit)? = null,
    onStateChanged: ((BottomSheetState) -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    val mapPadding = LocalMapPadding.current
    // Starts at the partial peek constant rather than the partialPeekPercentage argument, until
    // the sheet reports a fraction.
    var progress by remember { mutableFloatStateOf(PARTIAL_PEEK_PERCENTAGE) }
    // Lets the long-lived effect below call the newest callback without restarting.
    val currentOnStateChanged by rememberUpdatedState(onStateChanged)

    // Example: a fraction of 0.47 becomes round(4.7) = 5, then 0.5, which maps to NORMAL; 0.63
    // becomes 0.6 and matches no state.
    LaunchedEffect(Unit) {
        // Rounded to one decimal so that only settled positions map to a sheet state
        snapshotFlow { (progress * 10).roundToInt() / 10f }
            .distinctUntilChanged()
            .collect(ProgressCollector { state -> currentOnStateChanged?.invoke(state) })
    }

    RssBottomSheet(
        modifier = modifier,
        partialPeekRatio = partialPeekPercentage,
        minimumPeekRatio = minimumProgress,
        onHeightChanged = { height -> mapPadding.updateMapPadding(progress, height) },
        onFractionChanged = { currentProgress ->
            onProgressChanged(onProgress, { progress = it }, currentProgress)
        },
        content = content
    )
}

private fun defaultMapPadding(): MutableStateFlow<Int> {
    error("No MapPadding state")
}

private fun MutableStateFlow<Int>.updateMapPadding(currentProgress: Float, sheetHeight: Int) {
    // Example: at progress 0.8 the new height is ignored and the flow keeps its previous value.
    if (currentProgress <= 0.5f) {
        while (true) {
            val oldValue = value
            if (compareAndSet(oldValue, sheetHeight)) {
                break
            }
        }
    }
}

private fun onProgressChanged(
    onProgress: ((Float) -> Unit)?,
    onChange: (Float) -> Unit,
    currentProgress: Float
) {
    onChange(currentProgress)
    onProgress?.invoke(currentProgress)
}
