package fr.galrotec.domain.tickets.models.catalog

/**
 * Quantity selector for product purchases.
 */
data class CounterDomain(
    /** Maximum purchasable quantity. */
    val maxBuyQty: Int = 0,
    /** Minimum purchasable quantity. */
    val minBuyQty: Int = 0,
    /** Stepper increment for quantity selection. */
    val stepBuyQty: Int = 0,
)
