/*
 * Serializable pair of appId and url; kotlinx.serialization requires both fields when decoding.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

@Serializable
data class TabJson(val appId: String, val url: String) {
    companion object {
    }
}
