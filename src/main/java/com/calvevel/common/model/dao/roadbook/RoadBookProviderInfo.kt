/*
 * Holds a road book provider's details, which can be serialized and passed as a Parcelable, and
 * picks a provider logo for a screen density. The density is turned into a platform key, and the
 * first logo whose platform equals that key supplies the image.
 */
package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import com.calvevel.utils.CalvevelDensity
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class RoadBookProviderInfo(
    val name: String? = null,
    private val network: Network? = null
) : Parcelable {
    companion object {
        private const val ASSETS_PLATFORM_PREFIX = "android_"
    }

    @Serializable
    @Parcelize
    data class Network(@SerialName("logo") val logos: List<Logo> = listOf(), val aot: String? = null, val link: String? = null, val name: String? = null) : Parcelable {
        @VisibleForTesting
        fun getUrl(density: Int): String? {
            // Returns null if the logo list is empty or no logo matches; the first match wins.
            return logos.firstOrNull { it.platform == ASSETS_PLATFORM_PREFIX + CalvevelDensity.getDensityLabel(density) }?.image
        }
    }

    @Serializable
    @Parcelize
    data class Logo(val platform: String? = null, val image: String? = null) : Parcelable

    /**
     * Reads the network's aot value, not either name field.
     */
    fun getProviderName(): String? = network?.aot
    fun getUrl(density: Int): String? = network?.getUrl(density)
}
