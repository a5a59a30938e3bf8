/*
 * Base holder for home cards; the adapter sets interactionListener on every bind, so subclass
 * click handlers can report through it.
 */
package fr.galrotec.app.android.homelegacy.card.ui.viewholder

import android.view.View
import fr.galrotec.app.android.homelegacy.card.model.HomeCardUiModel
import fr.galrotec.app.android.homelegacy.card.ui.HomeCardAdapter
import fr.galrotec.library.design.adapter.ViewHolder

abstract class HomeCardViewHolder<I : HomeCardUiModel>(itemView: View) : ViewHolder<I>(itemView) {
    var interactionListener: HomeCardAdapter.InteractionListener? = null
}
