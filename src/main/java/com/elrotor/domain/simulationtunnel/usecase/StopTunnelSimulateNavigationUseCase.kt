/*
 * Stops the tunnel simulation by restarting real navigation through the navigation repository, not
 * the simulation repository.
 */
package com.elrotor.domain.simulationtunnel.usecase

import com.elrotor.domain.navigation.NavigationRepository

class StopTunnelSimulateNavigationUseCase(
    private val navigationRepository: NavigationRepository
) {
    operator fun invoke() {
        navigationRepository.restartRealNavigation()
    }
}
