/*
 * Serializable rubric whose mutable fields all default to null when their keys are absent.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

@Serializable
data class RubricJson(
    var id: String? = null,
    var label: String? = null,
    var parent: String? = null,
)
