/*
 * Status value with optional detail text and reasons list, both null by default.
 */
package fr.galrotec.domain.tickets.models.nlp

data class NlpUserContractsStatusDomain(
    val status: NlpUserContractsStatusStatusDomain,
    val detail: String? = null,
    val reasons: List<NlpUserContractsStatusReasonDomain>? = null
)
