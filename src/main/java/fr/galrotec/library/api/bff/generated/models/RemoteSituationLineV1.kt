/*
 * Describes one line with id, name, display code, business mode and optional assets, decoded
 * through kotlinx serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Because assets defaults to null, decoding accepts input that omits that field.
 */
@Serializable
public data class RemoteSituationLineV1(
    val id: String,
    val name: String,
    val displayCode: String,
    val businessMode: RemoteBusinessModeV1,
    val assets: RemoteLineAssetsV1? = null,
)
