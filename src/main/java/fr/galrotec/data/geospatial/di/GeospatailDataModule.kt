/*
 * Wires the editorial-dismissal feature into the singleton Hilt graph. The use case interface
 * resolves to DismissEditorialUseCaseImpl. That implementation receives the singleton
 * EditorialConfigRepositoryImpl, which in turn receives the StringSetPreference provided here
 * under the EditorialDismissVersions qualifier.
 */
package fr.galrotec.data.geospatial.di

import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.data.geospatial.EditorialDismissVersions
import fr.galrotec.data.geospatial.repository.EditorialConfigRepositoryImpl
import fr.galrotec.data.geospatial.usecases.DismissEditorialUseCaseImpl
import fr.galrotec.domain.geospatial.repository.EditorialConfigRepository
import fr.galrotec.domain.geospatial.usecases.DismissEditorialUseCase
import fr.galrotec.library.core.prefs.StringSetPreference
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface GeospatailDataModule {

    @Binds
    @Singleton
    fun bindEditorialConfigRepository(impl: EditorialConfigRepositoryImpl): EditorialConfigRepository

    /**
     * No scope is declared here, so the use case may be recreated per injection. It keeps no
     * mutable state and only forwards to the singleton repository.
     */
    @Binds
    fun bindDismissEditorialUseCase(impl: DismissEditorialUseCaseImpl): DismissEditorialUseCase

    companion object {
        @Provides
        @Singleton
        @EditorialDismissVersions
        fun provideEditorialDismissVersions(prefs: SharedPreferences): StringSetPreference {
            // This key names the stored set of dismissed versions, and the set is empty until a
            // write. Changing the key would lose the versions already dismissed.
            return StringSetPreference(prefs, "editorial_dismiss_versions", emptySet())
        }
    }
}
