/*
 * String helpers for stripping accents, locale-aware casing, turning text into database keys and
 * LIKE patterns, and hex digests. normalize chains accent stripping, lowercasing and punctuation
 * collapsing, and normalizeForDb and normalizeForDbSearch only choose the replacement. Casing
 * follows Locales.current, so results depend on that locale.
 */
package fr.galrotec.library.core.extension

import fr.galrotec.library.core.manager.Locales
import java.security.MessageDigest
import java.util.regex.Pattern

internal fun String?.blankToNull(trim: Boolean = false): String? =
    if (isNullOrBlank()) null else if (trim) this.trim() else this

private val accentMappings: List<String> =
    listOf(
        "a:à\u00e1\u00e2\u00e3\u00e4å\u0101ₐ",
        "ae:æ",
        "c:ç\u0109\u010b\u010d",
        "e:è\u00e9é\u00eaë\u0115\u0119\u011b\u0113\u0117ₑ",
        "i:ì\u00ed\u00eeï\u012b\u012f\u0129",
        "n:ñ",
        "o:ó\u00f2\u00f4õö\u014d\u0151øₒ",
        "oe:œ",
        "u:ù\u00fa\u00fbü\u016b\u016d\u016f\u0171\u0173",
        "y:\u0177ÿ\u0233"
    )

// Maps a regex character class of accented letters (lower and upper case) to its plain form
internal val SPECIAL_CHARS_MAP: Map<String, String> =
    mutableMapOf<String, String>().also { map ->
        accentMappings.forEach { mapping ->
            val separatorIndex = mapping.indexOf(':')
            val normalChars = mapping.substring(0, separatorIndex)
            val specialChars = mapping.substring(separatorIndex + 1)
            // Keys are regex character classes, so any listed letter matches. An upper-case class
            // is also added, so for ae:æ the entry [Æ] maps to AE.
            map["[$specialChars]"] = normalChars
            map["[${specialChars.uppercase(Locales.current)}]"] = normalChars.uppercase(Locales.current)
        }
    }.toMap()

/**
 * The first character is uppercased and the rest is lowercased with Locales.current, so hELLO
 * becomes Hello.
 */
internal fun String.capitalizeLocalized(): String =
    when (length) {
        0 -> this
        1 -> this[0].uppercaseChar().toString()
        else -> this[0].uppercaseChar() + substring(1).toLowerCaseLocalized()
    }

internal fun String.escapeSpecialChars(): String =
    if (isBlank()) {
        this
    } else {
        var s = this
        SPECIAL_CHARS_MAP
            .forEach { (special, normal) ->
                s = s.replace(special.toRegex(), normal)
            }
        s
    }

internal fun Array<out String?>.join(
    separator: String,
    ignoreBlankValues: Boolean = true
): String? =
    mapNotNull { item ->
        when {
            // Blank items are dropped when ignoreBlankValues is set, and otherwise kept as empty
            // strings so their separators remain. A blank joined result becomes null.
            item.isNullOrBlank() && ignoreBlankValues -> null
            item.isNullOrBlank() -> ""
            else -> item.trim()
        }
    }
        .joinToString(separator)
        .let(String?::blankToNull)

fun String.toLowerCaseLocalized(): String =
    run { lowercase(Locales.current) }

internal fun String.toUpperCaseLocalized(): String =
    run { uppercase(Locales.current) }

internal fun String.normalize(replacement: String): String =
    escapeSpecialChars()
        .lowercase(Locales.current)
        .replace("[\\s-+=*'\"/\\\\()\\[\\]{},.:;@#°?!<>_`^$~|%§]+".toRegex(), replacement)
        .replace("^${Pattern.quote(replacement)}".toRegex(), "")
        .replace("${Pattern.quote(replacement)}$".toRegex(), "")

internal fun String.normalizeForDb(): String =
    normalize("_")

internal fun String.normalizeForDbSearch(orLike: Boolean): String =
    normalize("%").let { normalizedString ->
        if (orLike) {
            // With orLike the pattern is also wrapped in %, so "Le Chat" becomes "%le%chat%".
            normalizedString.prepareForDbSearch()
        } else {
            normalizedString
        }
    }

internal fun String?.prepareForDbSearch(): String =
    "%$this%"

internal fun String.sha256(): String =
    hash("SHA-256")

internal fun String.sha512(): String =
    hash("SHA-512")

private fun String.hash(algorithm: String): String {
    val bytes = MessageDigest.getInstance(algorithm).digest(toByteArray())
    // Each digest byte becomes two lowercase hex digits, so SHA-256 gives 64 characters and
    // SHA-512 gives 128.
    return bytes.joinToString("") { byte -> "%02x".format(byte) }
}

/**
 * True for a non-empty string made of the digits 0 to 9 only, so it can be read with toInt().
 */
fun String.isOnlyDigits(): Boolean = isNotEmpty() && all { it in '0'..'9' }
