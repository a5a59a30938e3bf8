/*
 * Registers an unscoped Hilt provider in the singleton component, so each injection gets a new
 * IncidentPerturbationViewDataFactory built with its no-argument constructor.
 */
package fr.galrotec.feature.traffic.info

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.feature.traffic.info.model.IncidentPerturbationViewDataFactory

@Module
@InstallIn(SingletonComponent::class)
object TrafficInfoModule {

    @Provides
    fun provideIncidentPerturbationViewDataFactory(): IncidentPerturbationViewDataFactory =
        IncidentPerturbationViewDataFactory()
}
