/*
 * Holds the process-wide current locale in a mutable object field. `initLocale` must run before
 * `current` reflects the supported set; until then it is the unfiltered JVM default.
 */
package fr.galrotec.library.core.manager

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.VisibleForTesting
import java.util.Locale

/**
 * Keeps track of the app's current locale, limited to the supported languages.
 * Unsupported languages fall back to English.
 */
object Locales {
    private val supportedLocales: List<String> =
        listOf(
            Locale.FRENCH.language,
            Locale.ENGLISH.language,
        )

    private var currentLocale: Locale = Locale.getDefault()

    val current: Locale get() = currentLocale

    /**
     * Only the first entry of the configuration's locale list is considered.
     */
    fun getLocaleFromConfiguration(configuration: Configuration): Locale = configuration.locales[0]

    fun initLocale(context: Context) {
        val configuration = context.applicationContext.resources.configuration
        currentLocale = toSupported(getLocaleFromConfiguration(configuration))
    }

    /**
     * The country is kept when falling back, so a German locale for Germany becomes English for
     * Germany.
     */
    fun toSupported(locale: Locale): Locale =
        if (supportedLocales.contains(locale.language)) locale else Locale(Locale.ENGLISH.language, locale.country)

    /**
     * Normalises the configuration locale first, so any unsupported language matches when the
     * current language is English.
     */
    fun matchesCurrentLanguage(configuration: Configuration): Boolean = currentLocale.language == toSupported(getLocaleFromConfiguration(configuration)).language

    /**
     * Unlike the configuration overload, this compares the given locale's language as is, without
     * normalising it.
     */
    fun matchesCurrentLanguage(locale: Locale): Boolean = currentLocale.language == locale.language

    @VisibleForTesting
    fun setCurrentLocale(locale: Locale) {
        currentLocale = locale
    }
}
