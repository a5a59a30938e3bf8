/*
 * Derives map identifiers from POIs, keyed by the concrete class and an id string.
 */
package fr.galrotec.domain.poi.models

val MapPoi<*>.identifier: MapPoiIdentifier get() = MapPoiIdentifier(this::class, this.poiId)

/**
 * Extensions resolve by static type, so this joins provider name and external id only when the
 * receiver is typed as Micromobility.
 */
val MapPoi.Micromobility.identifier: MapPoiIdentifier
    get() = MapPoiIdentifier(this::class, "${this.provider.name}${this.externalProviderId}")
