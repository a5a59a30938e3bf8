/*
 * Builds a StartNavigationUseCase for Koin from a NavigationRepository and a MapRepository, each
 * taken from the scope passed to invoke.
 */
package com.elrotor.domain.di

import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.navigation.usecase.StartNavigationUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StartNavigationUseCaseDefinition : Function2<Scope, ParametersHolder, StartNavigationUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): StartNavigationUseCase {
        val navigationRepository: NavigationRepository = scope.get()
        // Both lookups must succeed: if either type has no definition, Koin throws and no use case
        // is created.
        val mapRepository: MapRepository = scope.get()

        return StartNavigationUseCase(navigationRepository, mapRepository)
    }
}
