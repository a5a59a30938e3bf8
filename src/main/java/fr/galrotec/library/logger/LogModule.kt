/*
 * Hilt module that binds the Crashlytics-backed logger as the StateLogger for the singleton
 * component, so one instance is shared by every injection point.
 */
package fr.galrotec.library.logger

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.domain.logger.repository.StateLogger
import fr.galrotec.library.logger.repository.CrashlyticsStateLogger

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object LogModule {
    @Provides
    @Singleton
    @JvmName("providesStateLogger\$logger_release")
    internal fun providesStateLogger(impl: CrashlyticsStateLogger): StateLogger {
        return impl
    }
}
