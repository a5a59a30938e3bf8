/*
 * Reduces each navigationRoute emission to its isInTunnel flag, with no filtering, so consecutive
 * equal flags still reach collectors.
 */
package com.elrotor.domain.navigation.usecase

import com.elrotor.domain.navigation.NavigationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveTunnelUseCase(
    private val navigationRepository: NavigationRepository
) {

    operator fun invoke(): Flow<Boolean> = navigationRepository.navigationRoute
        .map { navigationRoute ->
            navigationRoute.isInTunnel
        }
}
