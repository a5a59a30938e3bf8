/*
 * Keeps the app's light or night choice in a StateFlow and passes each change to
 * AppCompatDelegate's default night mode, so observers and the app theme stay in step. A force
 * flag sits above the normal setter: while it is on, setAppDarkMode does nothing, and turning it
 * off switches to light rather than restoring the earlier mode. Each instance starts as LIGHT and
 * leaves AppCompatDelegate unchanged until a method that changes the mode runs.
 */
package com.elrotor.data.darkmode

import androidx.appcompat.app.AppCompatDelegate
import com.elrotor.domain.darkmode.DarkModeRepository
import com.elrotor.domain.darkmode.model.DarkMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DarkModeRepositoryImpl : DarkModeRepository {

    private val darkModeState: MutableStateFlow<DarkMode> = MutableStateFlow<DarkMode>(DarkMode.LIGHT)

    override fun getAppDarkModeFlow(): Flow<DarkMode> = darkModeState.asStateFlow()

    private var forceDarkModeEnabled: Boolean = false

    private fun applyNightMode(mode: DarkMode) {
        // The mapping has only two outcomes, so the app never asks AppCompatDelegate to follow the
        // system setting.
        val systemModeNight = when (mode) {
            DarkMode.NIGHT -> AppCompatDelegate.MODE_NIGHT_YES
            DarkMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        }
        AppCompatDelegate.setDefaultNightMode(systemModeNight)
    }

    private fun enableDarkMode() {
        darkModeState.update { DarkMode.NIGHT }
        applyNightMode(DarkMode.NIGHT)
    }

    override fun applyLightMode() {
        darkModeState.update { DarkMode.LIGHT }
        applyNightMode(DarkMode.LIGHT)
    }

    override fun forceDarkMode(enabled: Boolean) {
        this.forceDarkModeEnabled = enabled
        // The flag is set before the mode changes, so a setAppDarkMode call that runs afterwards
        // already sees the override.
        if (enabled) enableDarkMode() else applyLightMode()
    }

    override fun isForceDarkMode(): Boolean = forceDarkModeEnabled

    override fun getAppDarkMode(): DarkMode = darkModeState.value

    override fun setAppDarkMode(darkMode: DarkMode) {
            if (forceDarkModeEnabled) return
            darkModeState.update { darkMode }
            applyNightMode(darkMode)
        }


}
