/*
 * Wraps the eligibility API so callers give a SourceType and an optional admin id, while this
 * class builds the header value and the request body.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import fr.galrotec.library.tickets.datasource.common.utils.toHeaderValue
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpCheckEligibilityApi
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpCheckEligibilityRequest
import javax.inject.Inject

class CheckEligibilityDataSource @Inject constructor(
    private val checkEligibilityApi: TicketsNlpCheckEligibilityApi
) {
    /**
     * The product label "NLplus" is fixed in every request, and a null customAdminId is passed
     * into the request unchanged.
     */
    suspend fun checkEligibility(
        type: SourceType, customAdminId: Long?
    ) = checkEligibilityApi.checkEligibility(
        type.toHeaderValue(),
        RemoteTicketsNlpCheckEligibilityRequest("NLplus", customAdminId)
    )
}
