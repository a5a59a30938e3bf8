/*
 * Reads and updates a user's data-retention consent for one contract. Both calls are keyed by
 * contract id and user id and send the SourceType as a header value.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import fr.galrotec.library.tickets.datasource.common.utils.toHeaderValue
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpUserConsentApi
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsDataRetentionDurationConsent
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpUserConsentRequest
import javax.inject.Inject

class NlpUserConsentDataSource @Inject constructor(
    private val userConsentApi: TicketsNlpUserConsentApi,
) {
    suspend fun getUserConsent(type: SourceType, contractId: String, userId: String) =
        userConsentApi.getUserConsent(type.toHeaderValue(), contractId, userId)

    /**
     * Only the consent value goes into the request body. The contract and user ids are passed as
     * separate API arguments, using the same keys that getUserConsent reads with.
     */
    suspend fun setUserConsent(
        type: SourceType,
        contractId: String,
        userId: String,
        consent: RemoteTicketsDataRetentionDurationConsent
    ) = userConsentApi
        .setUserConsent(
            type.toHeaderValue(), contractId, userId,
            RemoteTicketsNlpUserConsentRequest(consent)
        )
}
