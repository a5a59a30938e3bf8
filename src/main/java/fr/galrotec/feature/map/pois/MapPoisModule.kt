/*
 * Hilt module, installed in the singleton component, that provides two qualified Int values and
 * binds MapPoisUseCase to MapPoisUseCaseImpl. The two qualifiers let Hilt tell the two Int
 * providers apart.
 */
package fr.galrotec.feature.map.pois

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.domain.poi.usecases.MapPoisUseCase
import fr.galrotec.feature.map.pois.viewmodel.usecase.MapPoisUseCaseImpl
import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlinx.coroutines.flow.DEFAULT_CONCURRENCY

@Module
@InstallIn(SingletonComponent::class)
abstract class MapPoisModule {
    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class FlowsConcurrency

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class JvmMemorySize

    companion object {
        @FlowsConcurrency
        @Provides
        @JvmName("provideFlowsConcurrency\$map_pois_prodRelease")
        internal fun provideFlowsConcurrency(): Int = DEFAULT_CONCURRENCY

        @JvmMemorySize
        @Provides
        @JvmName("provideJvmMemorySize\$map_pois_prodRelease")
        internal fun provideJvmMemorySize(): Int = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    }

    @Binds
    internal abstract fun bindMapPoiUseCase(
        mapPoisUseCaseImpl: MapPoisUseCaseImpl,
    ): MapPoisUseCase
}
