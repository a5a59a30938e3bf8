/*
 * Pairs map points of interest with an optional view builder, and records which point classes were
 * processed, including any that produced no points.
 */
package fr.galrotec.domain.poi.models

import fr.galrotec.domain.poi.usecases.IsMapPoiViewBuilder
import kotlin.reflect.KClass

data class MapPoisUseCaseItems(
    val poisAndBuilders: Map<out MapPoi<*>, IsMapPoiViewBuilder?>,
    val processedTypes: Set<KClass<out MapPoi<*>>>
) {
    constructor(
        poisAndBuilders: Map<out MapPoi<*>, IsMapPoiViewBuilder?>,
        processedType: KClass<out MapPoi<*>>
    ) : this(poisAndBuilders, setOf(processedType))

    /**
     * With no points, the result still names the processed class, so an empty outcome keeps that
     * class on record.
     */
    constructor(processedType: KClass<out MapPoi<*>>) : this(emptyMap(), setOf(processedType))
    constructor(processedTypes: Set<KClass<out MapPoi<*>>>) : this(emptyMap(), processedTypes)
}
