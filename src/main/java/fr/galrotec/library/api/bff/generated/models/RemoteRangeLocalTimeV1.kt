/*
 * Holds a local-time range as two serializable strings, start and end, with no parsing.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteRangeLocalTimeV1(val start: String, val end: String)
