/*
 * Converts each domain map layer one-to-one into the data MapLayer that the style repository reads
 * when it builds URLs; the exhaustive when means any new domain value needs a branch here.
 */
package com.elrotor.data.mapstyle.mapper

import com.elrotor.data.mapstyle.model.MapLayer
import com.elrotor.domain.map.model.MapLayerDomain

class MapLayerDomainMapper {

    fun map(domain: MapLayerDomain): MapLayer {
        return when(domain) {
            MapLayerDomain.NEUTRAL -> MapLayer.NEUTRAL
            MapLayerDomain.TRAFFIC -> MapLayer.TRAFFIC
            MapLayerDomain.CRITAIR -> MapLayer.CRITAIR
            MapLayerDomain.BICYCLE -> MapLayer.BICYCLE
            MapLayerDomain.TRANSPORTS -> MapLayer.TRANSPORTS
            MapLayerDomain.GPS -> MapLayer.GPS
        }
    }
}
