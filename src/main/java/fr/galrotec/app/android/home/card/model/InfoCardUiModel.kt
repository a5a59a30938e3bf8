package fr.galrotec.app.android.home.card.model

import android.view.View
import fr.galrotec.app.android.R
import fr.galrotec.app.android.home.card.ui.viewholder.InfoCardViewHolder

/**
 * Represents an info card for display.
 *
 * @property id The internal identifier of the card.
 * @property version Internal version of the item.
 * @property campaignId Related campaign identifier.
 * @property order Internal rendering order of the item.
 * @property headline Text to appear as a header across the card.
 * @property title Title text of the card.
 * @property body Body text of the card.
 * @property action Primary action, if any.
 * @property overflowActions Overflow actions, if any.
 */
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
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it. With a
     * private setter and no assignment here, it stays false.
     */
    override var isClickable: Boolean = false
        private set
    /**
     * Declared in the body like isClickable, so it is also left out of equality.
     */
    override val layoutResId: Int = R.layout.home_card_info

    override fun createViewHolder(itemView: View): InfoCardViewHolder = InfoCardViewHolder(itemView)
}
