/*
 * Defines how callers obtain a stream of order results for a reference and hand an order back to
 * the provider.
 */
package fr.galrotec.library.maas.data.vehicleforhire.ride.repository

import fr.galrotec.library.api.bff.generated.models.RemoteVtcOrderV6
import fr.galrotec.library.core.api.call.ApiResult

import kotlinx.coroutines.flow.Flow

interface RideUpdateProvider {

    fun getVfhOrder(orderReference: String): Flow<ApiResult<RemoteVtcOrderV6>>

    fun setVfhOrder(remoteVtcOrder: RemoteVtcOrderV6)
}
