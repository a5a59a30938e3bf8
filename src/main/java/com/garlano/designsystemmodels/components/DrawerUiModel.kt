/*
 * Holds a drawer's content as plain data: only the arrival estimate and the stop-navigation button
 * are required, and the other four sections may be null.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.button.ButtonUiModel

data class DrawerUiModel(
    val estimatedArrival: EstimatedArrivalUiModel,
    val timeline: TimelineUiModel?,
    val alertMinimized: AlertMinimizedUiModel?,
    val buttonExpanded: ButtonUiModel.IconButton?,
    val categories: CategoriesUiModel?,
    val buttonStopNavigation: ButtonUiModel,
    val expanded: Boolean,
)
