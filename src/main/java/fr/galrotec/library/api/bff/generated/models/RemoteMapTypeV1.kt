/*
 * Fixed set of map categories; kotlinx serialization encodes each constant by its name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Deprecated(message = "Deprecated in OpenAPI")
@Serializable
public enum class RemoteMapTypeV1() {
    BUS(),
    EVENEMENTIEL(),
    FERRE(),
    NOCTILIEN(),
    REGIONAL()
}
