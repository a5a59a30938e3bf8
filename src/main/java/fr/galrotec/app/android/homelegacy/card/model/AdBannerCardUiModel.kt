/*
 * Wraps a loaded adaptive banner ad as a non-clickable home card, shown through the ad banner
 * layout and an AdBannerCardViewHolder.
 */
package fr.galrotec.app.android.homelegacy.card.model

import android.view.View
import androidx.annotation.LayoutRes
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.card.ui.viewholder.AdBannerCardViewHolder
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel

/**
 * Equality and hashing use only id and the banner model, not the properties declared in the body.
 */
data class AdBannerCardUiModel(
    override val id: String,
    val adaptiveBannerUiModel: AdLoadedUiModel.AdaptiveBanner,
) : HomeCardUiModel {

    @LayoutRes
    override val layoutResId: Int = R.layout.home_card_ad_banner

    override val isClickable: Boolean = false // non clickable

    override fun createViewHolder(itemView: View) = AdBannerCardViewHolder(itemView)
}
