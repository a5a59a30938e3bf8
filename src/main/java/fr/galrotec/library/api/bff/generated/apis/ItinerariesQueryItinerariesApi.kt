/*
 * Two suspend calls target the same itinerary query path with the same request model. Only their
 * media-type headers and result models differ, so a caller picks the version by picking the
 * method.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesV6
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesV7
import fr.galrotec.library.api.bff.generated.models.RemoteQueryItinerariesRequestV1
import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ItinerariesQueryItinerariesApi {
  /**
   * Requests the v7 media types but decodes into RemoteItinerariesV6, so the model suffix does not
   * follow the header version.
   */
  @Headers(value = ["Accept: application/vnd.rss.bff.itinerary.v7+json", "Content-Type: application/vnd.rss.bff.itineraries-query.v7+json"])
  @POST("/itineraries/query")
  suspend fun queryItinerariesV7(@Body body: RemoteQueryItinerariesRequestV1): ApiResult<RemoteItinerariesV6>

  /**
   * Same URL and body type as the v7 call; the two requests differ only in these headers and in
   * the model the reply is decoded into.
   */
  @Headers(value = ["Accept: application/vnd.rss.bff.itinerary.v8+json", "Content-Type: application/vnd.rss.bff.itineraries-query.v8+json"])
  @POST("/itineraries/query")
  suspend fun queryItinerariesV8(@Body body: RemoteQueryItinerariesRequestV1): ApiResult<RemoteItinerariesV7>
}
