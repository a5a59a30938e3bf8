/*
 * Exposes the repository's navigationRoute flow unchanged, so collectors receive whatever route
 * values that flow emits.
 */
package com.elrotor.domain.navigation.usecase

import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.navigation.model.NavigationRoute
import kotlinx.coroutines.flow.Flow

class ObserveRouteProgressUseCase(
    private val navigationRepository: NavigationRepository
) {

    operator fun invoke(): Flow<NavigationRoute> = navigationRepository.navigationRoute
}
