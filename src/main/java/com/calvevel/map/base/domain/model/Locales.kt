/*
 * Fixes the six language-and-country locales the map supports and answers whether a given Locale
 * is one of them.
 */
package com.calvevel.map.base.domain.model

import java.util.Locale

object Locales {
    /**
     * These getters read the private fields at call time, so declaring them above those fields is
     * harmless; plain initialisers here would run first and capture null.
     */
    val FR: Locale get() = localeFr
    val IT: Locale get() = localeIt
    val ES: Locale get() = localeEs
    val EN: Locale get() = localeEn
    val PT: Locale get() = localePt
    val DE: Locale get() = localeDe

    private val localeFr = Locale("fr", "FR")
    private val localeIt = Locale("it", "IT")
    private val localeEs = Locale("es", "ES")
    private val localeEn = Locale("en", "US")
    private val localePt = Locale("pt", "PT")
    private val localeDe = Locale("de", "DE")
    private val supportedLocales = listOf(
        localeFr,
        localeIt,
        localeEs,
        localeEn,
        localePt,
        localeDe,
    )

    /**
     * Matching uses Locale equality, so the country must match too: Locale("fr", "CA") or a bare
     * Locale("fr") returns false.
     */
    fun isLocaleSupported(locale: Locale): Boolean = supportedLocales.contains(locale)
}
