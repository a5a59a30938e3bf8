/*
 * Hilt module in the singleton component that binds AdsConfigRepository to
 * AdsRemoteConfigRepository, built over the injected RemoteConfigReader.
 */
package fr.galrotec.app.android.advertising

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.app.android.advertising.repository.AdsRemoteConfigRepository
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader

@InstallIn(SingletonComponent::class)
@Module
object AdvertisingDataModule {

    /**
     * The provider is unscoped, so each injection point gets a new AdsRemoteConfigRepository
     * instance.
     */
    @Provides
    fun providesAdsRemoteConfigRepository(
        reader: RemoteConfigReader
    ): AdsConfigRepository = AdsRemoteConfigRepository(reader)
}
