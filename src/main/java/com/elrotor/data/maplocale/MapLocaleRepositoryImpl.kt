/*
 * Keeps the map locale in memory, starting at France; each set replaces it and later gets return
 * the new value.
 */
package com.elrotor.data.maplocale

import com.elrotor.domain.maplocale.MapLocaleRepository
import java.util.Locale

class MapLocaleRepositoryImpl: MapLocaleRepository {

    // The associated locale for the map.
    private var mapLocale: Locale = Locale.FRANCE
    override fun getMapLocale(): Locale = mapLocale
    override fun setMapLocale(locale: Locale) { mapLocale = locale }

}
