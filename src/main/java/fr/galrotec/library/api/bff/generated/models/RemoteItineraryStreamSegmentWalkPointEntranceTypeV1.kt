/*
 * Lists the three entrance kinds, which kotlinx.serialization matches by constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamSegmentWalkPointEntranceTypeV1 { TOURISTIC, ADMINISTRATIVE, MIXED }
