/*
 * Business POI details carried by AroundMeBusinessPoiResult.Success, made of a summary, sections
 * and pin info.
 */
package fr.galrotec.domain.aroundme.model

data class BusinessPoiDetails(
    val summary: BusinessPoiSummary,
    val sections: List<BusinessPoiSection>,
    val pinInfo: BusinessPoiPinInfo
)
