/*
 * Hilt module in the singleton component that binds the TicketsServiceProxyFactory interface to
 * TicketsServiceProxyFactoryImpl.
 */
package fr.galrotec.feature.tickets.common

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.feature.tickets.common.manager.TicketsServiceProxyFactoryImpl
import fr.galrotec.library.tickets.datasource.ugap.utils.TicketsServiceProxyFactory

@Module
@InstallIn(SingletonComponent::class)
internal abstract class TicketsAbstractCommonModule {

    @Binds
    internal abstract fun bindsTicketsServiceProxyFactory(
        impl: TicketsServiceProxyFactoryImpl,
    ): TicketsServiceProxyFactory
}
