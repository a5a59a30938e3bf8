/*
 * Retrofit endpoint that suspends while fetching the micromobility provider list and returns it
 * wrapped in ApiResult.
 */
package fr.galrotec.library.api.bff.maas.micromobility

import fr.galrotec.library.api.bff.maas.micromobility.model.RemoteMicromobilityProvidersV1Response
import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers

internal interface MicromobilityOfferApi {
    /**
     * The path is relative to the Retrofit base URL, and the Accept header below requests the v1
     * media type that this response model matches.
     */
    @GET("offers/micromobility/providers")
    @Headers("Accept: application/vnd.rss.bff.micromobility-providers.v1+json")
    suspend fun getProviders(): ApiResult<List<RemoteMicromobilityProvidersV1Response>>
}
