/*
 * Home card model wrapping a loaded native ad; it uses the native-ad layout and builds an
 * AdNativeCardViewHolder, and it is never clickable, since isClickable starts false and nothing
 * here changes it.
 */
package fr.galrotec.app.android.home.card.model

import android.view.View

import fr.galrotec.app.android.R
import fr.galrotec.app.android.home.card.ui.viewholder.AdNativeCardViewHolder
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel

data class AdNativeCardUiModel(
    override val id: String,
    val adNativeUiModel: AdLoadedUiModel.Native,
) : HomeCardUiModel {
    override val layoutResId: Int get() = R.layout.home_card_ad_native
    override var isClickable: Boolean = false
        private set
    override fun createViewHolder(itemView: View) = AdNativeCardViewHolder(itemView)
}
