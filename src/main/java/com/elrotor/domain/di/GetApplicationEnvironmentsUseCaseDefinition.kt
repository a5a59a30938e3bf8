/*
 * Lets Koin create a GetApplicationEnvironmentsUseCase on demand, handing it the
 * AppConfigRepository resolved from whichever scope invoke receives.
 */
package com.elrotor.domain.di

import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.appconfig.GetApplicationEnvironmentsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetApplicationEnvironmentsUseCaseDefinition : Function2<Scope, ParametersHolder, GetApplicationEnvironmentsUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GetApplicationEnvironmentsUseCase {
        // If no AppConfigRepository definition exists, this lookup throws rather than returning
        // null.
        val appConfigRepository: AppConfigRepository = scope.get()

        return GetApplicationEnvironmentsUseCase(appConfigRepository)
    }
}
