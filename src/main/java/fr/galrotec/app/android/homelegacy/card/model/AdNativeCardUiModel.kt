/*
 * Wraps a loaded native ad as a non-clickable home card, shown through the native ad layout and an
 * AdNativeCardViewHolder.
 */
package fr.galrotec.app.android.homelegacy.card.model

import android.view.View
import androidx.annotation.LayoutRes
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.card.ui.viewholder.AdNativeCardViewHolder
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel

/**
 * Equality and hashing use only id and the native ad model, since layoutResId and isClickable sit
 * in the body.
 */
data class AdNativeCardUiModel(
    override val id: String,
    val adNativeUiModel: AdLoadedUiModel.Native,
) : HomeCardUiModel {

    @LayoutRes
    override val layoutResId: Int = R.layout.home_card_ad_native

    override val isClickable: Boolean = false // non clickable

    override fun createViewHolder(itemView: View) = AdNativeCardViewHolder(itemView = itemView)
}
