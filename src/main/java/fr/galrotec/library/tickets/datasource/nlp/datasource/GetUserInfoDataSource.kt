/*
 * Fetches user info, turning the SourceType into the header value the API takes and returning the
 * API result as is.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import fr.galrotec.library.tickets.datasource.common.utils.toHeaderValue
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpGetUserInfoApi
import javax.inject.Inject

class GetUserInfoDataSource @Inject constructor(
    private val userInfoApi: TicketsNlpGetUserInfoApi
) {
    suspend fun getUserInfo(type: SourceType) =
        userInfoApi.getUserInfo(type.toHeaderValue())
}
