/*
 * Shows a banner ad card: the ad view is looked up once per holder, and each bind passes the
 * model's adaptive banner data to it.
 */
package fr.galrotec.app.android.homelegacy.card.ui.viewholder

import android.view.View
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.card.model.AdBannerCardUiModel
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView

open class AdBannerCardViewHolder(itemView: View) : HomeCardViewHolder<AdBannerCardUiModel>(itemView) {
    private val adView: AdAdaptiveBannerView = itemView.findViewById(R.id.home_card_ad_view)

    override fun bind(data: AdBannerCardUiModel) {
        adView.bind(data.adaptiveBannerUiModel)
    }
}
