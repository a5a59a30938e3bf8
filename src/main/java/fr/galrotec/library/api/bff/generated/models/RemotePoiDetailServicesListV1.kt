/*
 * The section used when a section's type is SERVICES, carrying that tag and its list of service
 * entries.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePoiDetailServicesListV1 (
    val type: RemoteType,
    val services: kotlin.collections.List<RemotePoiDetailServiceV1>,
) : RemotePoiDetailSectionV1 {

    /**
     * * `SERVICES` - Available services list section
     */
    @Serializable
    enum class RemoteType {
        /**
         * This is the only constant, so any other type string fails to decode here.
         */
        SERVICES,
    }


}
