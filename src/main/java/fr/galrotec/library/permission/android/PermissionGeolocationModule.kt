/*
 * Binds the geolocation permission use case interface to its implementation in the singleton
 * component, under the EndGeolocation qualifier.
 */
package fr.galrotec.library.permission.android

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.core.android.annotation.EndGeolocation
import fr.galrotec.library.core.android.usecase.RequestGeolocationPermissionUsecase
import fr.galrotec.library.permission.android.usecase.RequestGeolocationPermissionUsecaseImpl

@Module
@InstallIn(SingletonComponent::class)
internal object PermissionGeolocationModule {

    /**
     * Returns the injected implementation unchanged, so consumers receive it only when they
     * request the interface with the EndGeolocation qualifier.
     */
    @EndGeolocation
    @Provides
    fun provideRequestGeolocationPermissionUsecase(
        usecase: RequestGeolocationPermissionUsecaseImpl,
    ): RequestGeolocationPermissionUsecase = usecase
}
