/*
 * Shows a banner ad card in the home card list by handing the card's adaptive banner model to a
 * banner view that is looked up once in the layout.
 */
package fr.galrotec.app.android.home.card.ui.viewholder

import android.view.View
import fr.galrotec.app.android.R
import fr.galrotec.app.android.home.card.model.AdBannerCardUiModel
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView

open class AdBannerCardViewHolder(itemView: View) : HomeCardViewHolder<AdBannerCardUiModel>(itemView) {
    private val adBannerView: AdAdaptiveBannerView = itemView.findViewById(R.id.home_card_ad_view)

    override fun bind(data: AdBannerCardUiModel) {
        adBannerView.bind(data.adaptiveBannerUiModel)
    }

}
