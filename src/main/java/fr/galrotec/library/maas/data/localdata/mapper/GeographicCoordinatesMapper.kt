package fr.galrotec.library.maas.data.localdata.mapper

import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.core.geo.LatLng

import timber.log.Timber

/**
 * Permet de convertir un objet de type [RemoteGeographicCoordinatesV1] en objet [LatLng]
 */
internal fun RemoteGeographicCoordinatesV1.toDomain(): LatLng? =
    try {
        // Any exception while building LatLng yields null instead of propagating, so callers must
        // handle a missing position.
        LatLng(latitude, longitude)
    } catch (e: Exception) {
        // Catch any exception (probably `IllegalArgumentException`) but log it
        Timber.d(e, "[Converter] Conversion of %s failed", this)
        null
    }
