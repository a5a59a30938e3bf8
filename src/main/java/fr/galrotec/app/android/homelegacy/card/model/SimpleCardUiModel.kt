package fr.galrotec.app.android.homelegacy.card.model

import android.graphics.drawable.Drawable
import android.view.View
import com.google.firebase.storage.StorageReference
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.card.ui.viewholder.SimpleCardViewHolder
import fr.galrotec.feature.home.models.HomeCardActionUiModel

/**
 * Modèle UI pour une card simple.
 *
 * @param id Identifiant de la card.
 * @param version Version de la card.
 * @param campaignId Identifiant de campagne associée.
 * @param order Ordre de la card.
 * @param headline Headline optionnelle.
 * @param title Titre optionnel.
 * @param body Corps optionnel.
 * @param image Image optionnelle.
 * @param imageReference Référence Firebase associée.
 * @param action CTA optionnelle.
 * @param overflowActions Actions secondaires optionnelles.
 */
data class SimpleCardUiModel(
    override val id: String,
    override val version: Long = 0,
    override val campaignId: String,
    override val order: Int,
    val headline: String? = null,
    val title: String? = null,
    val body: CharSequence? = null,
    val image: Drawable? = null,
    val imageReference: StorageReference? = null,
    val action: HomeCardActionUiModel? = null,
    val overflowActions: List<HomeCardActionUiModel>? = null,
) : CommunicationCardUiModel {

    /**
     * The view holder from createViewHolder binds views from this layout, so the two must change
     * together.
     */
    override val layoutResId: Int = R.layout.home_card_simple

    /**
     * The card as a whole never reports itself clickable, whatever its fields hold.
     */
    override val isClickable: Boolean
        get() = false

    /**
     * Expects an itemView inflated from layoutResId.
     */
    override fun createViewHolder(itemView: View): SimpleCardViewHolder =
        SimpleCardViewHolder(itemView)
}
