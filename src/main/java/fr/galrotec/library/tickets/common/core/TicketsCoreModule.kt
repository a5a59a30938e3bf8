/*
 * Registers a Hilt module in the singleton component that supplies one shared Gson instance,
 * configured to pretty-print its JSON output.
 */
package fr.galrotec.library.tickets.common.core

import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
@Module
object TicketsCoreModule {
    /**
     * Singleton scope gives every injection point the same Gson object.
     */
    @Provides
    @Singleton
    fun provideGsonMapper(): Gson = GsonBuilder()
        .setPrettyPrinting()
        .create()
}
