/*
 * Declares one Retrofit suspend POST that sends a RemoteLineSearchQueryV3 body to /lines/search.
 * It decodes the reply as a list of RemoteLineV14.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteLineSearchQueryV3
import fr.galrotec.library.api.bff.generated.models.RemoteLineV14
import fr.galrotec.library.core.api.call.ApiResult

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface StructureSearchLinesApi {

    /**
     * Both headers name v8, whatever the V3 and V14 suffixes on the model classes.
     */
    @POST("/lines/search")
    @Headers("Accept: application/vnd.rss.bff.line-search.v8+json", "Content-Type: application/vnd.rss.bff.line-search-query.v8+json")
    suspend fun searchLinesV8(@Body remoteLineSearchQueryV3: RemoteLineSearchQueryV3): ApiResult<List<RemoteLineV14>>

}
