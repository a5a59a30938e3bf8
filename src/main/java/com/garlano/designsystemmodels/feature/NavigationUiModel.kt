/*
 * Immutable screen state for navigation, built from smaller component UI models such as the
 * header, drawer, arrival estimate and speedometer, plus the buttons and debug menus laid over
 * them.
 */
package com.garlano.designsystemmodels.feature

import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.components.AlertDrawerUiModel
import com.garlano.designsystemmodels.components.DebugMenuUiModel
import com.garlano.designsystemmodels.components.DrawerUiModel
import com.garlano.designsystemmodels.components.EstimatedArrivalUiModel
import com.garlano.designsystemmodels.components.HeaderUiModel
import com.garlano.designsystemmodels.components.SoundButtonUiModel
import com.garlano.designsystemmodels.components.SpeedometerUiModel

/**
 * Nullable fields let a state leave out those buttons, the speedometer or the alert drawer; all
 * other fields must always be given, and debugMenus may be empty.
 */
data class NavigationUiModel(
    val header: HeaderUiModel,
    val voiceButton: SoundButtonUiModel,
    val overviewRouteButton: ButtonUiModel.IconButton?,
    val recenterButton: ButtonUiModel.Button?,
    val drawerUiModel: DrawerUiModel,
    val estimatedArrival: EstimatedArrivalUiModel,
    val speedometerUiModel: SpeedometerUiModel?,
    val alertDrawerUiModel: AlertDrawerUiModel?,
    val debugButton: ButtonUiModel.IconButton?,
    val debugMenus: List<DebugMenuUiModel>,
)
