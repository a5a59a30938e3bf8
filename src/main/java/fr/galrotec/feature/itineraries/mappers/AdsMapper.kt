/*
 * Maps an ad configuration to a native ad UI model, keeping only its ad unit id and pairing it
 * with fixed roadmap self-promotion title, description, action, link and icon resources.
 */
package fr.galrotec.feature.itineraries.mappers

import fr.galrotec.feature.itineraries.R
import fr.galrotec.library.advertising.domain.model.AdConfig
import fr.galrotec.library.advertising.ui.model.NativeAdUIModel

fun AdConfig.toNativeAdUIModel(): NativeAdUIModel =
    NativeAdUIModel(
        adUnitId,
        R.string.native_ad_self_promoting_title_roadmap,
        R.string.native_ad_self_promoting_description_roadmap,
        R.string.native_ad_self_promoting_action_roadmap,
        R.string.native_ad_self_promoting_url_roadmap,
        R.drawable.native_ad_self_promoting_icon_roadmap
    )
