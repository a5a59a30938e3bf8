/*
 * Builds AdAdaptiveBannerModel values from a padding dimension resource and an AdConfig. The width
 * is the screen width minus that padding on both sides, divided by the display density. The height
 * is one of three fixed sizes.
 */
package fr.galrotec.library.advertising.data.datasource

import android.content.Context

import androidx.annotation.DimenRes

import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdConfig
import fr.galrotec.library.core.android.utils.DisplayMetricsProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class DisplayAdsDataSource @Inject constructor(
    private val context: Context,
    displayMetricsProvider: DisplayMetricsProvider,
) {
    /**
     * Read once at construction, so this singleton does not reflect later changes to screen width
     * or density.
     */
    private val screenWidth = displayMetricsProvider.getScreenWidth()
    private val density = displayMetricsProvider.getDensity()

    private fun createAdaptiveBannerModel(
        @DimenRes dimenRes: Int,
        maxHeight: Int,
        adConfig: AdConfig,
    ) = AdAdaptiveBannerModel(
        width = ((screenWidth - (getPaddingStart(dimenRes) * 2)) / density).toInt(),
        height = maxHeight,
        adConfig = adConfig,
    )

    private fun getPaddingStart(@DimenRes dimenRes: Int): Int {
        return context.resources.getDimensionPixelSize(dimenRes)
    }

    /**
     * The three public variants differ only in the fixed height they pass: 250, 100 or 50.
     */
    fun getLargeAdsBannerUiModel(
        @DimenRes dimenRes: Int,
        adConfig: AdConfig,
    ) = createAdaptiveBannerModel(dimenRes, 250, adConfig)

    fun getMediumAdsBannerUiModel(
        @DimenRes dimenRes: Int,
        adConfig: AdConfig,
    ) = createAdaptiveBannerModel(dimenRes, 100, adConfig)

    fun getSmallAdsBannerUiModel(
        @DimenRes dimenRes: Int,
        adConfig: AdConfig,
    ) = createAdaptiveBannerModel(dimenRes, 50, adConfig)
}
