/*
 * Keys a map geometry by concrete POI class plus id, so equal ids across item types stay distinct.
 */
package fr.galrotec.domain.poi.models

import fr.galrotec.library.map.model.IsMapGeometryIdentifier
import kotlin.reflect.KClass

data class PoiIdentifier(
    private val itemType: KClass<out IsPoiItem>,
    private val itemId: String,
) : IsMapGeometryIdentifier {

    constructor(item: IsPoiItem) : this(item::class, item.poiItemId)
}
