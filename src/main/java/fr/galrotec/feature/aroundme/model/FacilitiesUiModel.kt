/*
 * Holds facility services and businesses together.
 */
package fr.galrotec.feature.aroundme.model

data class FacilitiesUiModel(
    val services: List<FacilityService>,
    val businesses: List<FacilityBusiness>
) {
    /**
     * True only when both lists are empty.
     */
    val isEmpty: Boolean
        get() = services.isEmpty() && businesses.isEmpty()
}
