/*
 * Koin invokes this factory to build a ChangeApplicationEnvironmentUseCase around the
 * AppConfigRepository resolved from the current scope.
 */
package com.elrotor.domain.di

import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.appconfig.ChangeApplicationEnvironmentUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangeApplicationEnvironmentUseCaseDefinition : Function2<Scope, ParametersHolder, ChangeApplicationEnvironmentUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): ChangeApplicationEnvironmentUseCase {
        // Without the explicit AppConfigRepository type on this val, get() would have no type to
        // infer and the lookup would not compile.
        val appConfigRepository: AppConfigRepository = scope.get()

        return ChangeApplicationEnvironmentUseCase(appConfigRepository)
    }
}
