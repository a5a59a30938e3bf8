package fr.galrotec.designcompose.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Slides a top bar of height [offset] (pixels) out of view as the list below it scrolls up, and
 * back in as it scrolls down: the translation, between -offset and 0, is reported to
 * [onOffsetChanged]. The bar comes back fully once the list is at its top. Nothing is consumed, so
 * the list scrolls as usual.
 */
class CollapsingTopBarScrollConnection(
    private val offset: Float,
    private val listState: LazyListState,
    private val onOffsetChanged: (Float) -> Unit,
) : NestedScrollConnection {

    private var translation = 0f

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val atTop = listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        val next = if (atTop && available.y > 0) 0f else (translation + available.y).coerceIn(-offset, 0f)
        if (next != translation) {
            translation = next
            onOffsetChanged(next)
        }
        return Offset.Zero
    }
}
