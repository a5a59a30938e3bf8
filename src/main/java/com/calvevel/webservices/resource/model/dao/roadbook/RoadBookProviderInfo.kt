package com.calvevel.webservices.resource.model.dao.roadbook

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.calvevel.utils.CalvevelDensity
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DAO representing road book provider info: a provider name and its network,
 * which holds per-platform logos (e.g. "android_mdpi", "android_hdpi").
 */
@Serializable
@Parcelize
data class RoadBookProviderInfo(
        @SerialName("name") val name: String? = null,
        @SerialName("network") private val network: Network? = null
) : Parcelable {
    @Serializable
    @Parcelize
    data class Network(
            @SerialName("logo") val logos: List<Logo> = emptyList(),
            @SerialName("aot") val aot: String? = null,
            @SerialName("link") val link: String? = null,
            @SerialName("name") val name: String? = null
    ) : Parcelable {
        @VisibleForTesting
        fun getUrl(densityDpi: Int): String? {
            return logos.firstOrNull {
                // Only an exact platform match counts, so the logo is found only when its platform
                // equals the prefix plus the density label. When several logos match, the first
                // one wins.
                it.platform == ANDROID_PREFIX + CalvevelDensity.getDensityLabel(densityDpi)
            }?.image
        }
    }

    @Serializable
    @Parcelize
    data class Logo(
            @SerialName("platform") val platform: String? = null,
            @SerialName("image") val image: String? = null
    ) : Parcelable

    companion object {
        /**
         * Joined with the density label to build platform keys such as "android_hdpi".
         */
        private const val ANDROID_PREFIX = "android_"
    }

    @Suppress("UNUSED_PARAMETER")
    @Keep
    private fun getNetwork(): Network? {
        return network
    }

    @Keep
    @Suppress(
            "UnusedPrivateMember",
            "UnusedParameter"
    )
    private fun noop() {

    }

    fun getProviderName() : String? {
        // Returns the network's aot value, null when network is absent.
        return network?.aot
    }

    /**
     * Retrieve image logo's URL from network based on [densityDpi].
     *
     * @param densityDpi DPI of the current screen
     * @return image logo url - Null if not available
     */
    fun getUrl(densityDpi: Int): String? {
        // Null when no network was deserialized or no logo matches this screen's density.
        return network?.getUrl(densityDpi)
    }
}
