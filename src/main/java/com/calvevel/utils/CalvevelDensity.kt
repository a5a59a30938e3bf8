/*
 * Sorts the screen density into a standard bucket label plus a ratio to that bucket's dpi, and
 * uses the bucket to add a size suffix to asset URLs. The system dpi is read once and cached in
 * densityDpi. On first use, getDensityLabel and getRatio call updateDensity, which sets density
 * and ratio together, so later calls return the cached values whatever dpi they pass.
 * getPoiAssetUrlFromDensity relies on getPoiAssetUrlSuffix, which relies on the label.
 */
package com.calvevel.utils

import android.content.res.Resources
import androidx.annotation.VisibleForTesting

object CalvevelDensity {

    @VisibleForTesting
    var poiAssetSuffix: String? = null

    @VisibleForTesting
    var density: String? = null
    private var ratio = 0.0
    var densityDpi = -1
        get() {
            // -1 means the value has not been read yet; the system value is read on first access
            // and then kept.
            if (field == -1) {
                field = Resources.getSystem().getDisplayMetrics().densityDpi
            }
            return field
        }

    @VisibleForTesting
    fun getPoiAssetUrlSuffix(): String? {
        if (poiAssetSuffix == null) {
            val density = getDensityLabel(densityDpi)
            // ldpi has no suffix, so the result stays null and is worked out again on the next
            // call.
            poiAssetSuffix = when (density) {
                XHDPI -> "-2"
                XXHDPI -> "-3"
                XXXHDPI -> "-4"
                HDPI -> "-1.5"
                MDPI -> "-1"
                else -> null
            }
        }
        return poiAssetSuffix
    }

    @JvmStatic
    @DENSITY
    @JvmOverloads
    fun getDensityLabel(dpi: Int = densityDpi): String {
        if (density == null) {
            updateDensity(dpi)
        }
        return density!!
    }

    @JvmStatic
    @JvmOverloads
    fun getRatio(dpi: Int = densityDpi): Double {
        if (ratio == 0.0) {
            updateDensity(dpi)
        }
        return ratio
    }

    @Retention(AnnotationRetention.BINARY)
    annotation class DENSITY


    const val LDPI = "ldpi"
    const val MDPI = "mdpi"
    const val HDPI = "hdpi"
    const val XHDPI = "xhdpi"
    const val XXHDPI = "xxhdpi"
    const val XXXHDPI = "xxxhdpi"

    @VisibleForTesting
    const val DENSITY_LDPI = 120.0
    @VisibleForTesting
    const val DENSITY_MDPI = 160.0
    @VisibleForTesting
    const val DENSITY_HDPI = 240.0
    @VisibleForTesting
    const val DENSITY_XHDPI = 320.0
    @VisibleForTesting
    const val DENSITY_XXHDPI = 480.0
    @VisibleForTesting
    const val DENSITY_XXXHDPI = 640.0

    // picks the bucket at or above the given dpi and the ratio to it
    private fun updateDensity(dpi: Int) {
        val optimal = when {
            dpi > DENSITY_XXHDPI -> {
                density = XXXHDPI
                DENSITY_XXXHDPI
            }
            dpi > DENSITY_XHDPI -> {
                density = XXHDPI
                DENSITY_XXHDPI
            }
            dpi > DENSITY_HDPI -> {
                density = XHDPI
                DENSITY_XHDPI
            }
            dpi > DENSITY_MDPI -> {
                density = HDPI
                DENSITY_HDPI
            }
            dpi > DENSITY_LDPI -> {
                density = MDPI
                DENSITY_MDPI
            }
            else -> {
                density = LDPI
                DENSITY_LDPI
            }
        }
        // For 420 dpi the value is above 320 but not above 480, so the bucket is xxhdpi and the
        // ratio is 420 / 480 = 0.875; exactly 160 falls to mdpi with ratio 1.0.
        ratio = dpi / optimal
    }

    @JvmStatic
    fun getPoiAssetUrlFromDensity(resourceURL: String?): String {
        if (resourceURL.isNullOrEmpty()) return ""

        val nIndexDot = resourceURL.lastIndexOf('.')
        return if (nIndexDot == -1) {
            resourceURL
        } else {
            // The suffix goes before the last dot in the string, so "pin.png" on an xxhdpi screen
            // becomes "pin-3.png"; with no suffix the URL is returned as given.
            getPoiAssetUrlSuffix()?.let {
                StringBuilder(resourceURL).insert(nIndexDot, it).toString()
            } ?: resourceURL
        }
    }
}
