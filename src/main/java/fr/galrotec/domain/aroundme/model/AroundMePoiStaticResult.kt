/*
 * Three-state result of loading static POIs, where Success holds the list and Failure holds a
 * typed error.
 */
package fr.galrotec.domain.aroundme.model

sealed interface AroundMePoiStaticResult {
    data object Loading : AroundMePoiStaticResult
    data class Success(
        val pois: List<PoiStatic>
    ) : AroundMePoiStaticResult
    data class Failure(
        val error: AroundMePoiStaticError
    ) : AroundMePoiStaticResult
}
