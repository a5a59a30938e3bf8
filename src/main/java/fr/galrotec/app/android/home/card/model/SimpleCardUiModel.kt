/*
 * Describes one simple home card for display, combining the id, version, campaign and order fields
 * required by CommunicationCardUiModel with optional text, image and actions. It names the layout
 * to inflate and wraps the inflated view in a SimpleCardViewHolder.
 */
package fr.galrotec.app.android.home.card.model

import android.graphics.drawable.Drawable
import android.view.View
import com.google.firebase.storage.StorageReference
import fr.galrotec.app.android.R
import fr.galrotec.app.android.home.card.ui.viewholder.SimpleCardViewHolder

data class SimpleCardUiModel(
    override val id: String,
    override val version: Long = 0L,
    override val campaignId: String,
    override val order: Int,
    val headline: String? = null,
    val title: String? = null,
    val body: CharSequence? = null,
    val image: Drawable? = null,
    val imageReference: StorageReference? = null,
    val action: HomeCardActionUiModel? = null,
    val overflowActions: List<HomeCardActionUiModel>? = null
) : CommunicationCardUiModel {
    override val layoutResId: Int = R.layout.home_card_simple
    override fun createViewHolder(itemView: View): SimpleCardViewHolder =
        SimpleCardViewHolder(itemView)
    /**
     * Starts false and only this class can change it, which it never does; being declared in the
     * body, it is ignored by the data class's equals and copy.
     */
    override var isClickable: Boolean = false
        private set
}
