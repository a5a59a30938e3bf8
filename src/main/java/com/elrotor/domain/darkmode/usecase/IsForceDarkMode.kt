/*
 * Returns the repository's force-dark flag as a Boolean, read fresh on each call.
 */
package com.elrotor.domain.darkmode.usecase

import com.elrotor.domain.darkmode.DarkModeRepository

class IsForceDarkMode(
    private val darkModeRepository: DarkModeRepository
) {
    operator fun invoke(): Boolean = darkModeRepository.isForceDarkMode()
}
