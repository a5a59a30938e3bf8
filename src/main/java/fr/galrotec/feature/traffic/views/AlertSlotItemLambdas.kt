/*
 * Holds a composable that shows AlertSlotItem for defaultSlot, with every callback empty, so day,
 * time and delete actions do nothing.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.runtime.Composable
import fr.galrotec.feature.traffic.models.defaultSlot

val itemLambda: @Composable () -> Unit = {
    AlertSlotItem(
        slotUiModel = defaultSlot,
        onDayCheckedChange = { _, _ -> },
        onStartTimeChange = {},
        onEndTimeChange = {},
        onDeleteSlotClick = {},
    )
}
