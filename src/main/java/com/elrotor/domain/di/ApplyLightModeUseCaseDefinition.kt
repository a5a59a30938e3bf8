/*
 * Supplies Koin with an ApplyLightModeUseCase wired to the DarkModeRepository found in the calling
 * scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.darkmode.DarkModeRepository
import com.elrotor.domain.darkmode.usecase.ApplyLightModeUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApplyLightModeUseCaseDefinition : Function2<Scope, ParametersHolder, ApplyLightModeUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): ApplyLightModeUseCase {
        // Koin throws here if the scope can reach no DarkModeRepository definition, so the use
        // case is never built.
        val darkModeRepository: DarkModeRepository = scope.get()

        return ApplyLightModeUseCase(darkModeRepository)
    }
}
