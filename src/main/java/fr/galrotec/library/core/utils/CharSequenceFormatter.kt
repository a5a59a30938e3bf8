/*
 * Formats a CharSequence with printf-style arguments while keeping its spans. Each specifier found
 * by formatRegex is replaced in place in a SpannableStringBuilder, and Spanned arguments for %s
 * are inserted as they are. The Context and Resources helpers load a string resource with getText
 * and run it through formatSpanned.
 */
package fr.galrotec.library.core.utils

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.StringRes
import java.util.Locale

private val formatRegex = "%([0-9]+\\$|<?)([^a-zA-z%]*)([a-su-zA-SU-Z%]|[tT][a-zA-Z])"
    .toRegex()

private fun CharSequence.formatWithArgs(locale: Locale, vararg args: Any?): SpannableStringBuilder {
    val builder = SpannableStringBuilder(this)
    var nextOrdinaryArgIndex = -1
    var offset = 0
    while (true) {
        val result = formatRegex.find(builder, offset) ?: break
        val (_, indexPrefix, formatModifier, conversion) = result.groupValues
        val replacement = if (conversion == "%") {
            "%"
        } else if (conversion == "n") {
            "\n"
        } else {
            // A plain specifier takes the next argument, "<" reuses the previous one, and "2$"
            // means args[1].
            val argIndex = when (indexPrefix) {
                "" -> ++nextOrdinaryArgIndex
                "<" -> nextOrdinaryArgIndex
                else -> indexPrefix.dropLast(1).toInt() - 1
            }
            val arg = args[argIndex]
            if (conversion == "s" && arg is Spanned) {
                arg
            } else {
                java.lang.String.format(locale, "%${formatModifier}${conversion}", arg)
            }
        }
        val startIndex = result.range.first
        val endIndex = result.range.last + 1
        builder.replace(startIndex, endIndex, replacement)
        // Searching resumes after the inserted text, so a "%" inside a replacement is not parsed
        // again.
        offset = startIndex + replacement.length
    }
    return builder
}

fun CharSequence.formatSpanned(vararg args: Any): Spanned =
    formatWithArgs(Locale.getDefault(), *args)

fun Context.getSpannedText(@StringRes resId: Int, vararg args: Any): Spanned =
    resources.getSpannedText(resId, *args)

fun Resources.getSpannedText(@StringRes resId: Int, vararg args: Any): Spanned =
    getText(resId).formatSpanned(*args)
