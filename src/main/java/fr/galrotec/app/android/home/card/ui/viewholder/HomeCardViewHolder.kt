/*
 * Base holder for home cards, typed by the card model it binds; subclasses call the adapter's
 * interaction listener from their click callbacks, and it stays null until assigned, so taps do
 * nothing before then.
 */
package fr.galrotec.app.android.home.card.ui.viewholder

import android.view.View
import fr.galrotec.app.android.home.card.model.HomeCardUiModel
import fr.galrotec.app.android.home.card.ui.HomeCardAdapter
import fr.galrotec.library.design.adapter.ViewHolder

abstract class HomeCardViewHolder<I : HomeCardUiModel>(itemView: View):
    ViewHolder<I>(itemView) {
    var interactionListener: HomeCardAdapter.InteractionListener? = null
}
