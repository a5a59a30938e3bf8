/*
 * Builds an ObserveAlertUseCase for Koin, combining a NavigationRepository and an AlertRepository,
 * both resolved from the same scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.alert.AlertRepository
import com.elrotor.domain.alert.usecase.ObserveAlertUseCase
import com.elrotor.domain.navigation.NavigationRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveAlertUseCaseDefinition : Function2<Scope, ParametersHolder, ObserveAlertUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): ObserveAlertUseCase {
        val navigationRepository: NavigationRepository = scope.get()
        val alertRepository: AlertRepository = scope.get()

        // The navigation repository goes first, matching the constructor's parameter order.
        return ObserveAlertUseCase(navigationRepository, alertRepository)
    }
}
