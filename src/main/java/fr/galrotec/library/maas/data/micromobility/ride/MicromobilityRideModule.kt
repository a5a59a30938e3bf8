/*
 * Binds ride use-case and geolocation interfaces to their implementations in the app-wide
 * singleton Hilt component. Each provider simply returns the injected implementation, so Dagger
 * builds it by constructor injection. No provider adds a scope, so instances may be created per
 * injection unless the implementation class is itself scoped.
 */
package fr.galrotec.library.maas.data.micromobility.ride

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.domain.booking.micromobility.ride.usecases.DeterminePollingStateUseCase
import fr.galrotec.domain.booking.micromobility.ride.usecases.WaitForEndRideEventUseCase
import fr.galrotec.library.core.android.usecase.RequestGeolocationPermissionUsecase
import fr.galrotec.library.location.usecase.VerifyGeolocationEnabledUsecase
import fr.galrotec.library.location.usecase.VerifyGeolocationEnabledUsecaseImpl
import fr.galrotec.library.maas.data.common.di.annotation.MicromobilityEndGeolocation
import fr.galrotec.library.maas.data.micromobility.ride.usecase.DeterminePollingStateUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.ride.usecase.WaitForEndRideEventUseCaseImpl
import fr.galrotec.library.permission.android.usecase.RequestGeolocationPermissionUsecaseImpl

@InstallIn(SingletonComponent::class)
@Module
internal object MicromobilityRideModule {

    /**
     * The JvmName fixes the JVM method name to the form Kotlin gives internal members, with the
     * module name after the dollar sign.
     */
    @Provides
    @JvmName("provideDeterminePollingStateUseCase\$maas_data_prodRelease")
    internal fun provideDeterminePollingStateUseCase(
        implV2: DeterminePollingStateUseCaseImpl,
    ): DeterminePollingStateUseCase =
        implV2

    /**
     * Only injection sites that carry this same qualifier receive this binding. That keeps it
     * apart from any unqualified RequestGeolocationPermissionUsecase.
     */
    @MicromobilityEndGeolocation
    @Provides
    @JvmName("provideRequestGeolocationPermissionUsecase\$maas_data_prodRelease")
    internal fun provideRequestGeolocationPermissionUsecase(implDefault: RequestGeolocationPermissionUsecaseImpl): RequestGeolocationPermissionUsecase =
        implDefault

    @Provides
    @JvmName("provideVerifyGeolocationEnabledUsecase\$maas_data_prodRelease")
    internal fun provideVerifyGeolocationEnabledUsecase(impl: VerifyGeolocationEnabledUsecaseImpl): VerifyGeolocationEnabledUsecase =
        impl

    /**
     * Callers depend only on the interface, while Dagger supplies the implementation class.
     */
    @Provides
    @JvmName("provideWaitForEndRideEventUseCase\$maas_data_prodRelease")
    internal fun provideWaitForEndRideEventUseCase(impl: WaitForEndRideEventUseCaseImpl): WaitForEndRideEventUseCase =
        impl

}
