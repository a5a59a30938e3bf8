/*
 * Outcome of reading a contract into CardContentDomain; besides Success, Error and TimeOut it adds
 * CardRetry, which carries no data.
 */
package fr.galrotec.library.tickets.data.contract.model

import fr.galrotec.domain.tickets.models.CardContentDomain

sealed class ReadContractResult {

    data class Success(val cardContent: CardContentDomain) : ReadContractResult()

    data class Error(val failure: String) : ReadContractResult()

    object TimeOut : ReadContractResult()

    object CardRetry : ReadContractResult()
}
