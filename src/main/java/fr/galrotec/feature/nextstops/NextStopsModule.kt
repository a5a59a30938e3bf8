/*
 * Hilt module in the singleton component. It binds the next-stops use case and remote config
 * repository interfaces to their implementations. It also provides a scheduled executor with four
 * threads, exposed only under its own qualifier.
 */
package fr.galrotec.feature.nextstops

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.feature.nextstops.repository.NextStopsRemoteConfigRepositoryImpl
import fr.galrotec.feature.nextstops.usecase.GetFirstLastStopsUseCase
import fr.galrotec.feature.nextstops.usecase.GetFirstLastStopsUseCaseBFFImpl

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Module
@InstallIn(SingletonComponent::class)
internal abstract class NextStopsModule {

    @Binds
    internal abstract fun bindGetFirstLastStopsUseCase(
        impl: GetFirstLastStopsUseCaseBFFImpl
    ) : GetFirstLastStopsUseCase

    @Binds
    internal abstract fun bindNextStopsRemoteConfigRepository(
        impl: NextStopsRemoteConfigRepositoryImpl
    ): NextStopsRemoteConfigRepository

    companion object {
        /**
         * This provider has no scope, so each injection point that requests it gets a new
         * four-thread pool.
         */
        @Provides
        @ScheduledExecutorService4
        fun provideScheduledExecutorService4(): ScheduledExecutorService = Executors.newScheduledThreadPool(4)
    }

    /**
     * Injection sites must carry this same annotation to receive the four-thread executor rather
     * than another ScheduledExecutorService binding.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ScheduledExecutorService4
}
