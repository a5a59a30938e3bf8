/*
 * Shows a native ad card in the home card list; the native ad view is found once at construction,
 * and each bind passes it the card's native ad model.
 */
package fr.galrotec.app.android.home.card.ui.viewholder

import android.view.View
import fr.galrotec.app.android.R
import fr.galrotec.app.android.home.card.model.AdNativeCardUiModel
import fr.galrotec.library.advertising.presentation.AdNativeCardView

open class AdNativeCardViewHolder(itemView: View) : HomeCardViewHolder<AdNativeCardUiModel>(itemView) {
    private val nativeAdView: AdNativeCardView = itemView.findViewById(R.id.home_card_native_ad_view)

    override fun bind(data: AdNativeCardUiModel) {
        nativeAdView.bind(data.adNativeUiModel)
    }

}
