/*
 * Outcomes of a SEPA initialisation, as a closed set that callers match with when.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.NlpInitSepaInfoDomain

sealed interface NlpInitSepaResult {
    data class Success(
        val iniSepaInfo: NlpInitSepaInfoDomain
    ): NlpInitSepaResult

    data class Error(
        val reason: String
    ): NlpInitSepaResult

    /**
     * A payload-free singleton, distinct from Error.
     */
    data object TokenInvalid: NlpInitSepaResult
}
