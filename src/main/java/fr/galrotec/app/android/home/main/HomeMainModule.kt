/*
 * Binds the location repository interface to its implementation in the app-wide singleton
 * component, so any injection of LocationRepository receives LocationRepositoryImpl.
 */
package fr.galrotec.app.android.home.main

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.location.repository.LocationRepository
import fr.galrotec.library.location.repository.LocationRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
internal abstract class HomeMainModule {

    @Binds
    internal abstract fun bindLocationRepository(impl: LocationRepositoryImpl): LocationRepository
}
