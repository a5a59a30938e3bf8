/*
 * Carries the departure, arrival, optional step and transport preferences of a multi-path route
 * request, parcelable between Android components and serializable with kotlinx.serialization.
 */
package com.calvevel.legacy.requestparams

import android.os.Parcelable
import com.calvevel.common.model.LatLng
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Callers that omit skippedProviders get an empty list, so the request skips no provider; equals,
 * hashCode and copy cover all six constructor fields.
 */
@Parcelize
@Serializable
data class MultiPathTransportsRequestParams(
    val departure: LatLng,
    val arrival: LatLng,
    val step: LatLng?,
    val departureIsMyPosition: Boolean,
    val prefTransportMode: String?,
    val skippedProviders: List<String> = emptyList(),
) : Parcelable {

    // The last argument is ignored; skippedProviders keeps its default.
    @Deprecated(
        message = "Deprecated constructor, will be removed in july 2019 \u00a9",
        replaceWith = ReplaceWith(
            "Params(departure, arrival, step, departureIsMyPosition, prefTransportMode)",
            "MultiPathTransportsRequestParams"
        ),
        level = DeprecationLevel.WARNING
    )
    constructor(
        departure: LatLng,
        arrival: LatLng,
        step: LatLng?,
        departureIsMyPosition: Boolean,
        prefTransportMode: String?,
        skippedProvider: String?,
    ) : this(departure, arrival, step, departureIsMyPosition, prefTransportMode)
}
