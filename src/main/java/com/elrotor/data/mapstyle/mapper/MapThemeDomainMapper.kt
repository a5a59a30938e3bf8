/*
 * Converts each domain map theme one-to-one into the data MapTheme whose URL prefix begins style
 * names; the exhaustive when means any new domain theme needs a branch here.
 */
package com.elrotor.data.mapstyle.mapper

import com.elrotor.data.mapstyle.model.MapTheme
import com.elrotor.domain.map.model.MapThemeDomain

class MapThemeDomainMapper {

    fun map(domain: MapThemeDomain): MapTheme {
        return when(domain) {
            MapThemeDomain.DEFAULT -> MapTheme.DEFAULT
            MapThemeDomain.SIMPLE -> MapTheme.SIMPLE
            MapThemeDomain.NATURE -> MapTheme.NATURE
            MapThemeDomain.NIGHT -> MapTheme.NIGHT
            MapThemeDomain.SATELLITE -> MapTheme.SATELLITE
            MapThemeDomain.MAAS_IDF -> MapTheme.MAAS_IDF
        }
    }
}
