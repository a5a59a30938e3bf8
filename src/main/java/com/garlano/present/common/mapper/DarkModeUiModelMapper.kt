/*
 * Maps domain DarkMode to DarkModeUiModel, LIGHT to APP_LIGHT and NIGHT to APP_DARK; the when has
 * no else branch.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.theme.DarkModeUiModel
import com.elrotor.domain.darkmode.model.DarkMode

class DarkModeUiModelMapper() {

    fun map(darkMode: DarkMode): DarkModeUiModel = when (darkMode) {
        DarkMode.LIGHT -> DarkModeUiModel.APP_LIGHT
        DarkMode.NIGHT -> DarkModeUiModel.APP_DARK
    }
}
