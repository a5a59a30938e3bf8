/*
 * User contracts lookup outcome: success wraps a single NlpUserContractsDomain rather than a list,
 * else an invalid token or error reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsDomain

sealed interface NlpUserContractsResult {
    data class Success(val contracts: NlpUserContractsDomain) : NlpUserContractsResult
    data object TokenInvalid : NlpUserContractsResult
    data class Error(val reason: String) : NlpUserContractsResult
}
