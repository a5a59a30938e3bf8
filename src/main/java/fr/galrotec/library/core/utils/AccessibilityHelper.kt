/*
 * Builds a TtsSpan that lets speech services read a BigDecimal amount as money in the given
 * currency.
 */
package fr.galrotec.library.core.utils

import android.text.style.TtsSpan
import java.math.BigDecimal
import java.util.Currency

fun BigDecimal.toMoneyTtsSpan(currency: Currency): TtsSpan {
    val integerPart = toBigInteger()
    val moneyTtsSpan = TtsSpan.MoneyBuilder()
        .setCurrency(currency.currencyCode)
        .setIntegerPart(integerPart.toString())
    if (currency.defaultFractionDigits > 0) {
        // For 12.5 in EUR with 2 digits, the integer part is 12 and the fraction 0.5 moves to 50,
        // formatted as "50"; the zero padding keeps 0.05 as "05".
        val remainingFraction = this - BigDecimal(integerPart)
        val fractionalPart = remainingFraction.movePointRight(currency.defaultFractionDigits)
            .toLong()
        val f = "%0" + currency.defaultFractionDigits + "d"
        moneyTtsSpan.setFractionalPart(String.format(null, f, fractionalPart))
    }
    return moneyTtsSpan.build()
}
