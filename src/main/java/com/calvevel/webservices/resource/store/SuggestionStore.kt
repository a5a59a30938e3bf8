/*
 * Holds the decoded suggestions answer, reading its "suggests" array into a list.
 */
package com.calvevel.webservices.resource.store

import com.calvevel.webservices.resource.json.SuggestionJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON without "suggests" decodes to an empty list.
 */
@Serializable
data class SuggestionStore(@SerialName("suggests") val suggestionJsonList: List<SuggestionJson> = listOf())
