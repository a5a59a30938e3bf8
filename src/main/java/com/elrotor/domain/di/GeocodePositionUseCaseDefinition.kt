/*
 * Builds a GeocodePositionUseCase for Koin from a GeocodeRepository and an AppConfigRepository,
 * both taken from the scope passed to invoke.
 */
package com.elrotor.domain.di

import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.geocode.GeocodeRepository
import com.elrotor.domain.geocode.usecase.GeocodePositionUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because the class is internal, code outside its own Kotlin module cannot refer to this
 * definition.
 */
internal class GeocodePositionUseCaseDefinition : Function2<Scope, ParametersHolder, GeocodePositionUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GeocodePositionUseCase {
        val networkRepository: GeocodeRepository = scope.get()
        val appConfigRepository: AppConfigRepository = scope.get()

        return GeocodePositionUseCase(networkRepository, appConfigRepository)
    }
}
