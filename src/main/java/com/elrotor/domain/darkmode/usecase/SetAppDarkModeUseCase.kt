/*
 * Maps a day-or-night flag onto DarkMode and stores it through the repository, unless dark mode is
 * forced.
 */
package com.elrotor.domain.darkmode.usecase

import com.elrotor.domain.darkmode.DarkModeRepository
import com.elrotor.domain.darkmode.model.DarkMode

class SetAppDarkModeUseCase(
    private val darkModeRepository: DarkModeRepository
) {
    operator fun invoke(isNight: Boolean) {
        // When dark mode is forced, the request is dropped entirely.
        if (darkModeRepository.isForceDarkMode()) return
        val currentDarkTheme = darkModeRepository.getAppDarkMode()
        val darkMode = if (isNight) DarkMode.NIGHT else DarkMode.LIGHT
        // Writes only on change, so a repeated request is a no-op.
        if (currentDarkTheme != darkMode) {
            darkModeRepository.setAppDarkMode(darkMode)
        }

    }
}
