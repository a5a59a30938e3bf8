/*
 * Hands the force flag straight to the repository's forceDarkMode, adding no logic of its own.
 */
package com.elrotor.domain.darkmode.usecase

import com.elrotor.domain.darkmode.DarkModeRepository

class ForceDarkModeUseCase(
    private val darkModeRepository: DarkModeRepository
) {
    operator fun invoke(force: Boolean) {
        darkModeRepository.forceDarkMode(force)
    }
}
