/*
 * Hilt module in the singleton component that binds the vehicle-for-hire notification manager and
 * the ride update provider. The unscoped manager gives each injection a new MockNotifManagerImpl.
 * The ride provider reuses one injected implementation.
 */
package fr.galrotec.feature.maas

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.feature.maas.common.ui.MockNotifManager
import fr.galrotec.feature.maas.common.ui.MockNotifManagerImpl
import fr.galrotec.library.maas.data.vehicleforhire.ride.repository.RideUpdateProvider
import fr.galrotec.library.maas.data.vehicleforhire.ride.repository.RideUpdateProviderImpl

import javax.inject.Named
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object VehicleForHireRideStatusModule {

    @Provides
    @Named("VehicleForHire")
    fun provideMockNotifManager(): MockNotifManager {
        return MockNotifManagerImpl()
    }

    @Singleton
    @Provides
    fun provideRideStatusProvider(impl: RideUpdateProviderImpl): RideUpdateProvider = impl
}
