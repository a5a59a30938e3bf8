/*
 * Exposes the repository's appDarkModeFlow so callers can collect DarkMode values over time
 * instead of reading once.
 */
package com.elrotor.domain.darkmode.usecase

import com.elrotor.domain.darkmode.DarkModeRepository
import com.elrotor.domain.darkmode.model.DarkMode
import kotlinx.coroutines.flow.Flow

class ObserveDarkModeUseCase(
    private val darkModeRepository: DarkModeRepository
) {
    operator fun invoke(): Flow<DarkMode> = darkModeRepository.appDarkModeFlow
}
