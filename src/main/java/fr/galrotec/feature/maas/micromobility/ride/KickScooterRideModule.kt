/*
 * Binds MockNotifManager in the Hilt singleton component under the "KickScooter" name to the no-op
 * MockNotifManagerImpl.
 */
package fr.galrotec.feature.maas.micromobility.ride

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.feature.maas.common.ui.MockNotifManager
import fr.galrotec.feature.maas.common.ui.MockNotifManagerImpl
import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
object KickScooterRideModule {
    @Provides
    @Named("KickScooter")
    fun provideMockNotifManager(): MockNotifManager {
        return MockNotifManagerImpl()
    }
}
