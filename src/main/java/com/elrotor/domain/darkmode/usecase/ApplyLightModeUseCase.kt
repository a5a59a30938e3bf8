/*
 * Delegates a switch to light mode straight to the dark mode repository, with no checks.
 */
package com.elrotor.domain.darkmode.usecase

import com.elrotor.domain.darkmode.DarkModeRepository

class ApplyLightModeUseCase(
    private val darkModeRepository: DarkModeRepository
) {
    operator fun invoke() {
        darkModeRepository.applyLightMode()
    }
}
