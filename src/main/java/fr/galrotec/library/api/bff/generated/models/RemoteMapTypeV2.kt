/*
 * Serializable enum of five map types, encoded by kotlinx.serialization as their constant names.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteMapTypeV2 {
    BUS, EVENT, RAIL, NOCTILIEN, REGIONAL;
}
