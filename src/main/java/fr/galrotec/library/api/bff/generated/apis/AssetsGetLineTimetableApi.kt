/*
 * Fetches one line's timetable: the id is placed into the URL path and the v3 timetable media type
 * is requested, with the reply decoded into RemoteLineTimetableV2.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteLineTimetableV2
import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface AssetsGetLineTimetableApi {
  @Headers("Accept: application/vnd.rss.bff.line-timetable.v3+json")
  @GET("/line-timetables/{id}")
  suspend fun getLineTimetableV3(@Path("id") id: String): ApiResult<RemoteLineTimetableV2>
}
