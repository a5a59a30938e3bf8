package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

internal class SizeChangeListener(private val state: MutableIntState) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        storeSize(size.packedValue)
    }

    // The low 32 bits of the packed size hold the height.
    fun storeSize(packed: Long) {
        // toInt keeps only the low 32 bits, so the width is dropped and only the pixel height is
        // stored.
        writeIntState(state, packed.toInt())
    }
}
