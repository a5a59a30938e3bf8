/*
 * A serializable address text in which splitLabel maps to the JSON key split_label, and both
 * fields default to null.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class FormattedAddressJson(
   @SerialName("split_label")
   public val splitLabel: List<String>? = null,
   public val label: String? = null,
)
