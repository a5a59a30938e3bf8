/*
 * Passes through the repository's userLocationOffRoute flow as is, without filtering or mapping
 * the location values it yields.
 */
package com.elrotor.domain.navigation.usecase

import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.navigation.model.LocationDomain
import kotlinx.coroutines.flow.Flow

class ObserveUserLocationOffRouteUseCase(
    private val navigationRepository: NavigationRepository
) {

    operator fun invoke(): Flow<LocationDomain> = navigationRepository.userLocationOffRoute
}
