/*
 * Three-state result of loading business POI details.
 */
package fr.galrotec.domain.aroundme.model

sealed interface AroundMeBusinessPoiResult {
    data object Loading : AroundMeBusinessPoiResult
    /**
     * A plain class rather than a data class, so two Success instances compare by identity.
     */
    class Success(
        val poi: BusinessPoiDetails
    ) : AroundMeBusinessPoiResult
    data object Failure : AroundMeBusinessPoiResult
}
