/*
 * Layout callback that converts a measured element's pixel height to dp, adds a fixed offset and
 * writes the result into a shared Dp state.
 */
package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class HeightMeasureListener(
    private val density: Density,
    private val offset: Float,
    private val state: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        measureHeight(coordinates)
    }

    fun measureHeight(coordinates: LayoutCoordinates) {
        // The offset is added in dp after conversion: 300 px at density 2 with offset 16 gives
        // 166.dp.
        writeDpState(
            state,
            (with(density) { coordinates.size.height.toDp() }.value + offset).dp
        )
    }
}
