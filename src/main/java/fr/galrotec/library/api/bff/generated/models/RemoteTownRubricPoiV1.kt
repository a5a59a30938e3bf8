/*
 * Serializable record holding an id, name and postal code, all required strings.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteTownRubricPoiV1(
    val id: String,
    val name: String,
    val postalCode: String
)
