/*
 * Supplies the kick scooter ride's order provider and notification manager, choosing for each
 * between a mock and a real or no-op version based on the internal MICROMOBILITY_MOCK flag. Both
 * providers read the flag when Dagger calls them, so the choice is fixed when the object is built
 * and later flag changes don't affect it.
 */
package fr.galrotec.feature.maas.micromobility

import androidx.core.app.NotificationManagerCompat
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.feature.maas.common.ui.EmptyNotifManagerImpl
import fr.galrotec.feature.maas.common.ui.MockNotifManager
import fr.galrotec.feature.maas.micromobility.ride.ui.InternalMockKickScooterNotifManager
import fr.galrotec.feature.micromobility.orders.repository.MockMicromobilityOrderProviderImpl
import fr.galrotec.library.api.bff.generated.apis.OrdersGetMicromobilityOrderApi
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.InternalFeatureFlag
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrderProvider
import fr.galrotec.library.maas.data.micromobility.orders.repository.RemoteMicromobilityOrderProviderImpl
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Named
import javax.inject.Singleton

/**
 * Hilt module for kick scooter ride dependencies, including mocking features.
 */
@Module
@InstallIn(SingletonComponent::class)
object KickScooterRideModule {

    /**
     * Scoped to the singleton component, so the flag is read once, on first injection, and every
     * consumer then shares that one provider even if the flag changes afterwards.
     */
    @Provides
    @Singleton
    fun provideMicromobilityOrderProvider(
        micromobilityOrderApi: OrdersGetMicromobilityOrderApi,
    ): MicromobilityOrderProvider {
        return if (FeatureFlagRuntimeBehavior.isFeatureEnabled(InternalFeatureFlag.MICROMOBILITY_MOCK)) {
            MockMicromobilityOrderProviderImpl()
        } else {
            RemoteMicromobilityOrderProviderImpl(micromobilityOrderApi)
        }
    }

    /**
     * Unscoped, so each injection of the "KickScooter" MockNotifManager calls this method again
     * and rereads the flag, possibly giving a different implementation than an earlier injection.
     */
    @Provides
    @Named("KickScooter")
    fun provideMockNotifManager(
        navigationManager: NavigationManager,
        notificationManagerCompat: NotificationManagerCompat,
    ): MockNotifManager {
        return if (FeatureFlagRuntimeBehavior.isFeatureEnabled(InternalFeatureFlag.MICROMOBILITY_MOCK)) {
            InternalMockKickScooterNotifManager(navigationManager, notificationManagerCompat)
        } else {
            // No-op implementation when the mock feature flag is disabled
            EmptyNotifManagerImpl()
        }
    }
}
