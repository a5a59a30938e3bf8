package com.calvevel.webservices.resource.json.rubrics

import kotlinx.serialization.Serializable

/**
 * Json structure while loading the rubric colors data list
 */
@Serializable
data class RubricColorJson(
    val id: String? = null,
    val color: String? = null,
)
