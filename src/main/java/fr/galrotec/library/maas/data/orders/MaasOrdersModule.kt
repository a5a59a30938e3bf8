/*
 * Hilt module installed in the singleton component, wiring the orders data layer. The repository
 * gets the generated user-orders API and a converter, which Hilt builds through the converter's
 * injected constructor. The get-order use case is built from the micromobility orders repository,
 * not from the repository provided here.
 */
package fr.galrotec.library.maas.data.orders

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.api.bff.generated.apis.OrdersGetUserOrdersApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrdersRepository
import fr.galrotec.library.maas.data.orders.repository.MaasOrdersRepository
import fr.galrotec.library.maas.data.orders.repository.MaasOrdersRepositoryImpl
import fr.galrotec.library.maas.data.orders.usecase.MaasGetOrderUseCase
import fr.galrotec.library.maas.data.orders.usecase.MaasGetOrderUseCaseImpl

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MaasOrdersModule {

    /**
     * Scoped as a singleton, so every injection point shares one repository instance and one
     * converter.
     */
    @Provides
    @Singleton
    fun provideMaasOrdersRepository(
        maasOrdersApi: OrdersGetUserOrdersApi,
        remoteUserOrderToUserOrderConverter: RemoteUserOrderToUserOrderConverter
    ): MaasOrdersRepository =
        MaasOrdersRepositoryImpl(maasOrdersApi, remoteUserOrderToUserOrderConverter)

    /**
     * Unscoped, so each injection gets a new use case instance.
     */
    @Provides
    fun provideMaasGetOrderUseCase(
        micromobilityOrdersRepository: MicromobilityOrdersRepository,
        coroutineContextProvider: CoroutineContextProvider
    ): MaasGetOrderUseCase {
        return MaasGetOrderUseCaseImpl(
            micromobilityOrdersRepository, coroutineContextProvider
        )
    }
}
