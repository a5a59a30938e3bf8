/*
 * Hilt bindings for the singleton component that build one application-wide VisualOptionsDataStore
 * from the application context and one VisualOptionsRepository wrapping that store. Both providers
 * are scoped as singletons, so every injection point receives the same instances for the app's
 * lifetime.
 */
package com.calvevel.map.core.di

import android.content.Context
import com.calvevel.map.data.VisualOptionsRepositoryImpl
import com.calvevel.map.data.db.VisualOptionsDataStoreImpl
import com.calvevel.map.data.db.interfaces.VisualOptionsDataStore
import com.calvevel.map.domain.VisualOptionsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/* -----------------------------------------------------------------------------
 * Hilt module — provides VisualOptions DataStore and Repository
 *-----------------------------------------------------------------------------*/

@Module
@InstallIn(SingletonComponent::class)
internal object VisualOptionsModule {

    /**
     * Uses the application context rather than an activity context, so the singleton store does
     * not hold on to a screen.
     */
    @Provides
    @Singleton
    @JvmName("provideVisualOptionsDataStore\$calvevel_map_release")
    internal fun provideVisualOptionsDataStore(
        @ApplicationContext context: Context,
    ): VisualOptionsDataStore = VisualOptionsDataStoreImpl(context)

    /**
     * Hilt passes in the singleton data store from the provider above, so the repository and any
     * other consumer share that one instance.
     */
    @Provides
    @Singleton
    @JvmName("provideVisualOptionsRepository\$calvevel_map_release")
    internal fun provideVisualOptionsRepository(
        dataStore: VisualOptionsDataStore,
    ): VisualOptionsRepository = VisualOptionsRepositoryImpl(dataStore)
}
