/*
 * Declares a getter and setter for the locale used by the map.
 */
package com.calvevel.map.domain

import java.util.Locale

interface IMapLocaleRepository {
  fun getMapLocale(): Locale
  fun setMapLocale(locale: Locale)
}
