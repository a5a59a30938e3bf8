/*
 * Defines the supported map locales and tests a locale against them.
 */
package com.calvevel.map.domain.model

import java.util.Locale

object Locales {

  val FR = Locale("fr", "FR")
  val IT = Locale("it", "IT")
  val ES = Locale("es", "ES")
  val EN = Locale("en", "US")
  val PT = Locale("pt", "PT")
  val DE = Locale("de", "DE")

  private val supportedLocales = listOf(FR, IT, ES, EN, PT, DE)

  /**
   * Locale equality includes the country, so fr_CA fails.
   */
  fun isLocaleSupported(locale: Locale) = supportedLocales.contains(locale)
}
