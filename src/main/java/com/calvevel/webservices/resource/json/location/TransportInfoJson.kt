/*
 * Serializable mode and lines; since both default to null, JSON may omit either field.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

@Serializable
data class TransportInfoJson(val mode: String? = null, val lines: List<String>? = null) {
    companion object {
    }
}
