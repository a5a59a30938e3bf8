/*
 * Declares the Mapix GET endpoints, each at a URL the caller supplies. Results come back as
 * ApiCall wrappers handled by ApiCallAdapterFactory.
 */
package fr.galrotec.library.api.mapix

import fr.galrotec.library.api.mapix.model.ChangeLogItem
import fr.galrotec.library.api.mapix.model.ReferentialInfos
import fr.galrotec.library.core.api.call.ApiCall
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface MapixWS {

    @GET
    fun getVersionInfos(
        @Url url: String
    ): ApiCall<ReferentialInfos>

    @GET
    fun getChangelog(
        @Url url: String
    ): ApiCall<List<ChangeLogItem>>

    /**
     * The file comes back as a raw ResponseBody with no JSON conversion, and the caller must close
     * it after reading.
     */
    @GET
    fun getDatabaseFile(
        @Url url: String
    ): ApiCall<ResponseBody>
}
