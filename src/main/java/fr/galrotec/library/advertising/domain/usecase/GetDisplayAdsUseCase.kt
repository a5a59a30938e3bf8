/*
 * Declares a use case that builds an AdAdaptiveBannerModel from a size tier, a margin resource and
 * an ad identifier.
 */
package fr.galrotec.library.advertising.domain.usecase

import androidx.annotation.DimenRes
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface GetDisplayAdsUseCase :
    UseCaseWithParams<GetDisplayAdsUseCase.Params, AdAdaptiveBannerModel> {
    data class Params(
        val adsSize: AdsSize,
        @DimenRes val marginResId: Int,
        val adIdentifier: AdIdentifier,
    )

    /**
     * The three tiers are declared in ascending order, so their ordinals compare SMALL < MEDIUM <
     * LARGE.
     */
    enum class AdsSize {
        SMALL,
        MEDIUM,
        LARGE,
    }
}
