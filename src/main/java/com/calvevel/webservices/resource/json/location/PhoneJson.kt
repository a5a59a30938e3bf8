/*
 * Serializable phone record whose string fields default to null and whose direct-marketing flag
 * defaults to false when omitted.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

@Serializable
data class PhoneJson(
    val number: String? = null,
    val text: String? = null,
    val category: String? = null,
    val againstDirectMarketing: Boolean = false,
)
