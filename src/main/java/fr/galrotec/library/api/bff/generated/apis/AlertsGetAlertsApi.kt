package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteAlertingTimeSlotsForLineV1
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.BetaApi
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * The leading "/" in the path resolves against the root of the base URL's host, not against any
 * path the base URL has.
 */
interface AlertsGetAlertsApi {

    /**
     * Get alert information for all user lines
     *
     * @param userId ID of the user
     */
    @GET("/users/{userId}/alerts")
    @Headers(
        "Accept: application/vnd.rss.bff.alert-groups.v1+json"
    )
    /**
     * userId is placed into the path, and Retrofit URL-encodes it by default.
     */
    @BetaApi
    suspend fun getAlertsV1(
        @Path("userId") userId: String
    ): ApiResult<List<RemoteAlertingTimeSlotsForLineV1>>
}
