/*
 * Gathers small helpers for enum lookup, map access, masking a vehicle code, alpha conversion and
 * price formatting. toPriceFormat pairs the locale's currency text with the money TtsSpan from
 * toMoneyTtsSpan.
 */
package fr.galrotec.library.core.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import kotlin.enums.enumEntries
import kotlin.math.roundToInt

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified E : Enum<E>> enumValueOfOrNull(name: String): E? = enumEntries<E>().firstOrNull { it.name == name }

inline fun <reified E : Enum<E>> Array<E>.findEnum(
    s: String?,
    getValue: (E) -> String
): E? =
    firstOrNull { "$s".trim().toLowerCaseLocalized() == getValue(it).toLowerCaseLocalized() }

fun <K, V> Map<K, V>.firstValueOrNull() = entries.firstOrNull()?.value

fun String.hideVehicleCode() = mapIndexed { index, c ->
    // Hide first 3 numbers / letters of the vehicle code.
    if (index < 3) 'X' else c
}.joinToString("")

/**
 * For 0.5, the value 127.5 rounds to 128.
 */
fun Float.toAlphaInt(): Int = (coerceIn(0f, 1f) * 255).roundToInt()

/**
 * Treats the Int as hundredths, so 1999 becomes 19.99.
 */
fun Int.toBatchPriceFormat() = BigDecimal.valueOf(this.toLong(), 2).toDouble()

fun Int.toPriceFormat(currency: Currency = Currency.getInstance("EUR")) =
    BigDecimal.valueOf(this.toLong(), 2).toPriceFormat(currency)

fun BigDecimal.toPriceFormat(currency: Currency): CharSequence {
    val builder = SpannableStringBuilder()
    val ttsSpan = toMoneyTtsSpan(currency)
    val before = builder.length
    val formatter = NumberFormat.getCurrencyInstance().apply {
        this.currency = currency
    }
    builder.append(formatter.format(this))
    val after = builder.length
    // The span covers the whole formatted text, because the builder starts empty.
    builder.setSpan(ttsSpan, before, after, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return SpannedString(builder)
}
