/*
 * Contract for building an IServiceEntryPoint from a DelegateEntryPoint; each implementation
 * decides how the wrapping is done.
 */
package fr.galrotec.library.tickets.datasource.ugap.utils

import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.common.entrypoint.DelegateEntryPoint

interface TicketsServiceProxyFactory {
    fun create(localBinderService: DelegateEntryPoint): IServiceEntryPoint
}
