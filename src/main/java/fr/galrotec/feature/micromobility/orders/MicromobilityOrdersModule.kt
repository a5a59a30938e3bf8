/*
 * Hilt module, installed in the singleton component, that supplies the micromobility order
 * provider. The provider is backed by the remote implementation built on the generated orders API.
 */
package fr.galrotec.feature.micromobility.orders

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.api.bff.generated.apis.OrdersGetMicromobilityOrderApi
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrderProvider
import fr.galrotec.library.maas.data.micromobility.orders.repository.RemoteMicromobilityOrderProviderImpl

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object MicromobilityOrdersModule {
    /**
     * Scoped as a singleton, so every injection point shares one provider for the app component's
     * lifetime.
     */
    @Provides
    @Singleton
    fun provideMicromobilityOrderProvider(
        micromobilityApi: OrdersGetMicromobilityOrderApi
    ): MicromobilityOrderProvider = RemoteMicromobilityOrderProviderImpl(micromobilityApi)
}
