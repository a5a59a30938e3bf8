/*
 * A Hilt module in the app-wide singleton component that tells the graph how to build the
 * micromobility order provider.
 */
package fr.bramero.feature.micromobility.orders

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.bramero.library.api.bff.generated.apis.OrdersGetMicromobilityOrderApi
import fr.bramero.library.maas.data.micromobility.orders.repository.MicromobilityOrderProvider
import fr.bramero.library.maas.data.micromobility.orders.repository.RemoteMicromobilityOrderProviderImpl
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object MicromobilityOrdersModule {

    /**
     * Binds the provider interface to its remote implementation over the generated orders API, and
     * the singleton scope gives every injection point one shared instance.
     */
    @Provides
    @Singleton
    fun provideMicromobilityOrderProvider(
        micromobilityApi: OrdersGetMicromobilityOrderApi
    ): MicromobilityOrderProvider = RemoteMicromobilityOrderProviderImpl(api = micromobilityApi)
}
