/*
 * Maps each rounded progress value to a BottomSheetState by exact equality with the shared
 * progress constants and forwards only matches to an optional callback; values such as 0.6 produce
 * no call.
 */
package fr.galrotec.designcompose.view.container

import fr.galrotec.library.core.model.BottomSheetState
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressCollector(
    private val onStateChanged: ((BottomSheetState) -> Unit)?,
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) = emitProgress(value)

    private fun emitProgress(value: Float) {
        val state = when (value) {
            MAX_PROGRESS -> BottomSheetState.EXPANDED
            MIN_PROGRESS -> BottomSheetState.COLLAPSED
            PARTIAL_PEEK_PERCENTAGE -> BottomSheetState.NORMAL
            else -> null
        }
        state?.let(::emitNewState)
    }

    private fun emitNewState(state: BottomSheetState) {
        onStateChanged?.invoke(state)
    }
}
