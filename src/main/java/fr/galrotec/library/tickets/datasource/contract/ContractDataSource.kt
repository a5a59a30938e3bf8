/*
 * Fetches the contracts that can be refunded. The caller's refund type, customer id, card record
 * and operation id are packed into one request body, which goes to the contracts API together with
 * the access token.
 */
package fr.galrotec.library.tickets.datasource.contract

import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.datasource.contract.api.TicketsContractsApi
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCsRefundableItemsRequest
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCsRefundableItemsResponse
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundType
import javax.inject.Inject

class ContractDataSource @Inject constructor(
    private val contractsApi: TicketsContractsApi
) {

    /**
     * The card record is changed to its remote serializable form before sending. The API result,
     * whose body may be null, is returned unchanged, so error handling stays with the caller.
     */
    suspend fun getRefundableContracts(
        accessToken: String,
        type: RemoteTicketsCustomerServiceRefundType,
        customerId: String,
        smartCard: CardBinaryRecord,
        operationId: String
    ): AuthenticatedApiResult<RemoteTicketsCsRefundableItemsResponse?> {
        return contractsApi.getRefundableContracts(
            accessToken,
            RemoteTicketsCsRefundableItemsRequest(
                type,
                customerId,
                smartCard.toRemoteCardBinaryRecord(),
                operationId
            )
        )
    }
}
