/*
 * Holds one EligibilityStatusDomain per SourceTypeDomain, since a map keeps at most one value per
 * key.
 */
package fr.galrotec.domain.tickets.models

data class SupportEligibilityStatusDomain(
    val supportStatus: Map<SourceTypeDomain, EligibilityStatusDomain>
)
