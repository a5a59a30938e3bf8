/*
 * Wraps a non-null, possibly empty list of NlpUserContractDomain entries.
 */
package fr.galrotec.domain.tickets.models.nlp

data class NlpUserContractsDomain(
    val contracts: List<NlpUserContractDomain>
)
