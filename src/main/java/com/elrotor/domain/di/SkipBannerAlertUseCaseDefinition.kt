/*
 * Hands Koin a SkipBannerAlertUseCase wired to the AlertRepository in the given scope, the same
 * dependency type the add and observe alert definitions resolve.
 */
package com.elrotor.domain.di

import com.elrotor.domain.alert.AlertRepository
import com.elrotor.domain.alert.usecase.SkipBannerAlertUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SkipBannerAlertUseCaseDefinition : Function2<Scope, ParametersHolder, SkipBannerAlertUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): SkipBannerAlertUseCase {
        val alertRepository: AlertRepository = scope.get()

        return SkipBannerAlertUseCase(alertRepository)
    }
}
