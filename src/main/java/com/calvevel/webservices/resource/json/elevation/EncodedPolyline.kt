/*
 * Wraps one polyline string, serialized under the JSON key encoded_polyline.
 */
package com.calvevel.webservices.resource.json.elevation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EncodedPolyline(@SerialName("encoded_polyline") val encodedPolyline: String)
