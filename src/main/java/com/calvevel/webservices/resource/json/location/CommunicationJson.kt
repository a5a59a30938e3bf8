/*
 * Serializable contact details; every field falls back to null when its key is absent.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

@Serializable
data class CommunicationJson(
    val email: String? = null,
    val phone: PhoneJson? = null,
    val website: String? = null
)
