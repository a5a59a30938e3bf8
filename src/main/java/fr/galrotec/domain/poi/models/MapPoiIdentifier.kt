/*
 * Keys a map geometry by POI class and id, so equal ids across POI types stay distinct.
 */
package fr.galrotec.domain.poi.models

import fr.galrotec.library.map.model.IsMapGeometryIdentifier
import kotlin.reflect.KClass

data class MapPoiIdentifier(
    val poiType: KClass<out MapPoi<*>>,
    val poiId: String,
) : IsMapGeometryIdentifier
