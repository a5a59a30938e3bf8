/*
 * Holds a list of static POIs as one kotlinx-serializable payload.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The pois list is serialized under the field name pois.
 */
@Serializable
data class RemoteStaticPoisV1(
    val pois: kotlin.collections.List<RemotePoiStaticV1>
)
