/*
 * Shows a native ad card: the ad view is looked up once per holder, and each bind passes the
 * model's native ad data to it.
 */
package fr.galrotec.app.android.homelegacy.card.ui.viewholder

import android.view.View
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.card.model.AdNativeCardUiModel
import fr.galrotec.library.advertising.presentation.AdNativeCardView

open class AdNativeCardViewHolder(itemView: View) : HomeCardViewHolder<AdNativeCardUiModel>(itemView) {
    private val nativeAdView: AdNativeCardView = itemView.findViewById(R.id.home_card_native_ad_view)

    override fun bind(data: AdNativeCardUiModel) {
        nativeAdView.bind(data.adNativeUiModel)
    }
}
