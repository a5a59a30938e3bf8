/*
 * Converts the remote currency enum to java.util.Currency, and EUR is its only case.
 */
package fr.galrotec.library.api.bff.common

import fr.galrotec.library.api.bff.generated.models.RemoteCurrencyV1
import java.util.Currency

fun RemoteCurrencyV1.toDomain(): Currency {
    return when (this) {
        RemoteCurrencyV1.EUR -> Currency.getInstance("EUR")
    }
}
