package com.elrotor.data.maplocale

import com.elrotor.domain.maplocale.MapLocaleRepository
import java.util.Locale

/**
 * Holds the map locale in memory only; it starts as French (France).
 */
class MapLocaleRepositoryImpl: MapLocaleRepository {

    // The associated locale for the map.
    override var mapLocale: Locale = Locale.FRANCE

}
