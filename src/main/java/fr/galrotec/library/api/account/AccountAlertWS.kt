package fr.galrotec.library.api.account

import fr.galrotec.library.api.account.model.account.AccountResponse
import fr.galrotec.library.api.account.model.alert.RemoteAlertPeriod
import fr.galrotec.library.core.api.call.ApiCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Alert periods of the signed-in user on the account API.
 */
interface AccountAlertWS {

    /**
     * A POST like every call of this API: AuthInterceptor sends the access token in a form body,
     * which a GET cannot carry.
     */
    @POST("alerting/periods")
    fun listAlertPeriods(): ApiCall<AccountResponse<List<RemoteAlertPeriod>>>

    /**
     * [data] is the JSON text of the periods to merge; [type] tells the server which kind of data
     * it holds.
     */
    @FormUrlEncoded
    @POST("user/mergedata")
    fun mergeAlertPeriods(
        @Field("type") type: Int,
        @Field("data") data: String,
    ): ApiCall<AccountResponse<Any>>
}
