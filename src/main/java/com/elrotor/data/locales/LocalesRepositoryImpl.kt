/*
 * Reports whether a locale is one of six fixed language and country pairs.
 */
package com.elrotor.data.locales

import com.elrotor.domain.locale.LocalesRepository
import java.util.Locale

class LocalesRepositoryImpl : LocalesRepository {

    private val supportedLocales: List<Locale> = listOf(
        LOCALE_FR, LOCALE_IT, LOCALE_ES, LOCALE_EN, LOCALE_PT, LOCALE_DE
    )

    override fun isLocaleSupported(locale: Locale): Boolean {
        // The match uses Locale equality, so fr_CA or a bare "fr" with no country gives false.
        return supportedLocales.contains(locale)
    }

    companion object {

        val LOCALE_FR = Locale("fr", "FR")

        val LOCALE_IT = Locale("it", "IT")

        val LOCALE_ES = Locale("es", "ES")

        /**
         * English counts only as en_US, so en_GB is reported as unsupported.
         */
        val LOCALE_EN = Locale("en", "US")

        val LOCALE_PT = Locale("pt", "PT")

        val LOCALE_DE = Locale("de", "DE")

    }

}
