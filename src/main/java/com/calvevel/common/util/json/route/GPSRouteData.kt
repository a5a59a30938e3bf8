/*
 * Models a JSON route record with a label, query parameters and an optional query path, and
 * derives a provider name from that path.
 */
package com.calvevel.common.util.json.route

import android.os.Parcelable
import com.calvevel.common.model.dao.multipath.GPSQueryParam
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class GPSRouteData(
    val label: String? = null,
    @SerialName("query_params")
    val queryParams: List<GPSQueryParam> = listOf(),
    @SerialName("query_path")
    val queryPath: QueryPath? = null
) : Parcelable {

    /**
     * A null queryPath or a null provider falls back to "car".
     */
    val provider: String
        get() = queryPath?.provider ?: DEFAULT_PROVIDER

    val uniqueProvider: String
        get() = try {
            val provider = provider
            // For "bike;car" this returns "bike"; a name without a semicolon passes through
            // unchanged.
            if (provider.contains(";")) {
                provider.split(";")[0]
            } else provider
        } catch (e: Exception) {
            DEFAULT_PROVIDER
        }

    companion object {
        const val DEFAULT_PROVIDER = "car"
    }
}
