/*
 * Carries the text and actions of an informational campaign card, which is drawn with the info
 * card layout by an InfoCardViewHolder and is not clickable as a whole.
 */
package fr.galrotec.app.android.homelegacy.card.model

import android.view.View
import androidx.annotation.LayoutRes
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.card.ui.viewholder.InfoCardViewHolder
import fr.galrotec.feature.home.models.HomeCardActionUiModel

data class InfoCardUiModel(
    override val id: String,
    override val version: Long = 0,
    override val campaignId: String,
    override val order: Int,

    val headline: String? = null,
    val title: String? = null,
    val body: CharSequence? = null,
    val action: HomeCardActionUiModel? = null,
    val overflowActions: List<HomeCardActionUiModel>? = null,

) : CommunicationCardUiModel {

    @LayoutRes
    override val layoutResId: Int = R.layout.home_card_info

    override val isClickable: Boolean = false

    override fun createViewHolder(itemView: View) = InfoCardViewHolder(itemView)
}
