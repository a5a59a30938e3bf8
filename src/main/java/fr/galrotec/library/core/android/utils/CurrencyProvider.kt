/*
 * Resolves ISO 4217 currency codes to Currency objects and symbols, logging unknown codes and
 * returning null, which symbol lookups turn into an empty string.
 */
package fr.galrotec.library.core.android.utils

import java.util.Currency
import javax.inject.Inject
import timber.log.Timber

class CurrencyProvider @Inject constructor() {
    fun getCurrency(currencyCode: String): Currency? {
        return try {
            Currency.getInstance(currencyCode)
        } catch (e: Exception) {
            Timber.w(e, "Unknown currency code: %s", currencyCode)
            null
        }
    }

    fun getCurrencySymbol(currencyCode: String?): String {
        // A null code skips the lookup entirely and yields the same empty string as an invalid
        // one.
        return getSymbol(currencyCode?.let { getCurrency(it) })
    }

    fun getSymbol(currency: Currency?): String {
        return currency?.symbol ?: EMPTY
    }

    companion object {
        private const val EMPTY = ""
    }
}
