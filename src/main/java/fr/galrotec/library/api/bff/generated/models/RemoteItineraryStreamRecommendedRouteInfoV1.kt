/*
 * Serializable recommended-route record with five string fields, none nullable or defaulted, so
 * each must be present when decoded.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamRecommendedRouteInfoV1(
    public val sectionId: String,
    public val title: String,
    public val description: String,
    public val displayName: String,
    public val redirectUrl: String,
)
