/*
 * Singleton factory that turns a DelegateEntryPoint into an IServiceEntryPoint, returning it as
 * is.
 */
package fr.galrotec.feature.tickets.common.manager

import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.common.entrypoint.DelegateEntryPoint
import fr.galrotec.library.tickets.datasource.ugap.utils.TicketsServiceProxyFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class TicketsServiceProxyFactoryImpl @Inject constructor() : TicketsServiceProxyFactory {

    /**
     * Returns the same object it was given, so no wrapper from TICKETS_SERVICE_PROXIES is applied.
     */
    override fun create(localBinderService: DelegateEntryPoint): IServiceEntryPoint =
        localBinderService

    companion object {
        /**
         * Holds only the first key. mapOf keeps insertion order, so that key is "Actual service".
         */
        val NAMES = listOf(TICKETS_SERVICE_PROXIES.keys.toList()[0])
    }
}
