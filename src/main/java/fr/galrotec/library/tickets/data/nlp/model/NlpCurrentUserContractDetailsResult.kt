/*
 * Outcomes of fetching the current user's contract details; only Success carries the domain
 * contract, and Error carries a text reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain

sealed interface NlpCurrentUserContractDetailsResult {
    data class Success(val contract: NlpUserContractDomain) : NlpCurrentUserContractDetailsResult
    data object TokenInvalid : NlpCurrentUserContractDetailsResult
    data class Error(val reason: String) : NlpCurrentUserContractDetailsResult
}
