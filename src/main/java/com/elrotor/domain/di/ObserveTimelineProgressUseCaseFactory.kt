/*
 * Builds an ObserveTimelineProgressUseCase for Koin from three scope lookups: a navigation
 * repository, a timeline mapper and a map repository.
 */
package com.elrotor.domain.di

import com.elrotor.domain.timeline.ObserveTimelineProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveTimelineProgressUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters are ignored, and a missing definition for any of the three makes Koin throw.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ObserveTimelineProgressUseCase =
        ObserveTimelineProgressUseCase(
            navigationRepository = scope.get(),
            timelineMapper = scope.get(),
            mapRepository = scope.get()
        )
}
