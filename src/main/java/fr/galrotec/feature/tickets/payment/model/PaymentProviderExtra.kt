package fr.galrotec.feature.tickets.payment.model

/**
 * Supported payment providers.
 */
enum class PaymentProviderExtra {
    /**
     * Adding a provider requires every exhaustive when over this enum to handle it.
     */
    PAYLINE,
    SIPS
}
