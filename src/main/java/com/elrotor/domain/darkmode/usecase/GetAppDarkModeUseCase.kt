/*
 * Reads the app's current DarkMode once from the repository, unlike the flow-based observing use
 * case.
 */
package com.elrotor.domain.darkmode.usecase

import com.elrotor.domain.darkmode.DarkModeRepository
import com.elrotor.domain.darkmode.model.DarkMode

class GetAppDarkModeUseCase(
    private val darkModeRepository: DarkModeRepository
) {
    operator fun invoke(): DarkMode = darkModeRepository.getAppDarkMode()
}
