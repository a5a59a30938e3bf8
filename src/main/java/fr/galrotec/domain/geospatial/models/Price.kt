package fr.galrotec.domain.geospatial.models

import java.util.Currency

/**
 * Represents a monetary value.
 */
data class Price(val amount: Double, val currency: Currency)
