/*
 * Keeps the map locale in memory, starting at Locale.FRANCE until setMapLocale replaces it.
 */
package com.calvevel.map.base.data.repository

import com.calvevel.map.base.domain.repository.MapLocaleRepository

import java.util.Locale

class MapLocaleRepositoryImpl: MapLocaleRepository {

    private var mapLocale: Locale = Locale.FRANCE

    override fun getMapLocale(): Locale {
        return mapLocale
    }

    override fun setMapLocale(locale: Locale) {
        this.mapLocale = locale
    }
}
