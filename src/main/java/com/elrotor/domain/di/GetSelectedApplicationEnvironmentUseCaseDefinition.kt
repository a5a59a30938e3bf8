/*
 * Produces a GetSelectedApplicationEnvironmentUseCase for Koin, looking up its single dependency,
 * an AppConfigRepository, in the scope given to invoke, the same type the other environment
 * definitions resolve.
 */
package com.elrotor.domain.di

import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.appconfig.GetSelectedApplicationEnvironmentUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSelectedApplicationEnvironmentUseCaseDefinition : Function2<Scope, ParametersHolder, GetSelectedApplicationEnvironmentUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GetSelectedApplicationEnvironmentUseCase {
        val appConfigRepository: AppConfigRepository = scope.get()

        return GetSelectedApplicationEnvironmentUseCase(appConfigRepository)
    }
}
