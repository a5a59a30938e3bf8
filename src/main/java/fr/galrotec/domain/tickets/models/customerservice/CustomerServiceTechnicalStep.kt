package fr.galrotec.domain.tickets.models.customerservice

import fr.galrotec.domain.tickets.models.SourceTypeDomain

/**
 * The different steps of the technical part
 */
sealed interface CustomerServiceTechnicalStep {
    /**
     * The specific complementary application is needed, but is not installed on the customer's device
     */
    data class InstallComplementaryApp(
        val sourceType: SourceTypeDomain,
    ) : CustomerServiceTechnicalStep

    /**
     * Counterpart of ContractNotFoundHere: an operation or contract was found on the current
     * authenticated account.
     */
    data class ContractFoundHere(
        val sourceType: SourceTypeDomain,
    ) : CustomerServiceTechnicalStep

    /**
     * No operation/contract were found on the current authenticated account
     */
    data class ContractNotFoundHere(
        val sourceType: SourceTypeDomain,
    ) : CustomerServiceTechnicalStep

    /**
     * Like every step, carries its source type, so data-class equality separates the same step
     * across sources.
     */
    data class ContractLost(
        val sourceType: SourceTypeDomain,
    ) : CustomerServiceTechnicalStep

    data class Incompatible(
        val sourceType: SourceTypeDomain,
    ) : CustomerServiceTechnicalStep
}
