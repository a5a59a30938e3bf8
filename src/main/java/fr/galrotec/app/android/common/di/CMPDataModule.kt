/*
 * Binds the privacy library's config interface to the remote-config-backed implementation for the
 * whole app.
 */
package fr.galrotec.app.android.common.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.app.android.cmp.PrivacyRemoteConfigRepository
import fr.galrotec.library.privacy.data.repository.PrivacyConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader

@Module
@InstallIn(SingletonComponent::class)
object CMPDataModule {
    /**
     * Unscoped, so each injection gets a new repository over the injected reader.
     */
    @Provides
    fun providesPrivacyRemoteConfigRepository(reader: RemoteConfigReader): PrivacyConfigRepository {
        return PrivacyRemoteConfigRepository(reader)
    }
}
