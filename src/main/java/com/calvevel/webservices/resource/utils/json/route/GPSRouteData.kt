/*
 * Serializable, parcelable route description whose provider name is derived from its optional
 * query path.
 */
package com.calvevel.webservices.resource.utils.json.route

import android.os.Parcelable
import com.calvevel.webservices.resource.model.dao.GPSQueryParam
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GPSRouteData(
    val label: String? = null,
    @SerialName("query_params")
    val queryParams: List<GPSQueryParam> = emptyList(),
    @SerialName("query_path")
    val queryPath: QueryPath? = null
) : Parcelable {

    /**
     * Falls back to DEFAULT_PROVIDER when queryPath or its provider is null.
     */
    val provider: String
        get() = queryPath?.provider ?: DEFAULT_PROVIDER

    val uniqueProvider: String
        get() = try {
            // Keeps only the text before the first semicolon, so "car;bike" yields "car"; a value
            // without a semicolon is returned unchanged.
            provider.let { if (it.contains(";")) it.split(";")[0] else it }
        } catch (e: Exception) {
            DEFAULT_PROVIDER
        }

    companion object {
        const val DEFAULT_PROVIDER = "car"
    }
}
