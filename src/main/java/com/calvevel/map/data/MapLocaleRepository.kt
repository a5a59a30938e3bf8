/*
 * Keeps the map locale in memory; it starts as Locale.FRANCE until setMapLocale replaces it.
 */
package com.calvevel.map.data

import com.calvevel.map.domain.IMapLocaleRepository
import java.util.Locale

internal class MapLocaleRepository : IMapLocaleRepository {
    private var mapLocale: Locale = Locale.FRANCE

    override fun getMapLocale(): Locale = mapLocale

    override fun setMapLocale(locale: Locale) {
        mapLocale = locale
    }
}
