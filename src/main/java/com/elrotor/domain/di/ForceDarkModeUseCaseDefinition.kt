/*
 * Gives Koin a ForceDarkModeUseCase backed by the DarkModeRepository that the scope resolves, the
 * same repository type that the light-mode and force-check definitions ask for.
 */
package com.elrotor.domain.di

import com.elrotor.domain.darkmode.DarkModeRepository
import com.elrotor.domain.darkmode.usecase.ForceDarkModeUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ForceDarkModeUseCaseDefinition : Function2<Scope, ParametersHolder, ForceDarkModeUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): ForceDarkModeUseCase {
        val darkModeRepository: DarkModeRepository = scope.get()

        return ForceDarkModeUseCase(darkModeRepository)
    }
}
