/*
 * Binds an info card: a headline, an optional action, an optional overflow menu and an info block
 * drawn by ErrorView. The striped pattern is set once per holder because it does not depend on the
 * data. Every click goes through the listener that the adapter sets on the holder.
 */
package fr.galrotec.app.android.homelegacy.card.ui.viewholder

import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.card.model.InfoCardUiModel
import fr.galrotec.library.design.TileDrawable
import fr.galrotec.library.design.model.ErrorViewData
import fr.galrotec.library.design.ui.widget.ErrorView

class InfoCardViewHolder(itemView: View) : HomeCardViewHolder<InfoCardUiModel>(itemView),
    HasHeadline, HasSingleAction, HasOverflowMenu {
    override val cardView: View = itemView
    override val headlineView: TextView = itemView.findViewById(R.id.headline)
    override val actionView: TextView = itemView.findViewById(R.id.action_btn)
    override val menuView: ImageView = itemView.findViewById(R.id.menu_btn)
    private val stripeView: ImageView = itemView.findViewById(R.id.stripe)
    private val infoView: ErrorView = itemView.findViewById(R.id.info)


    init {
        // Tiles the stripe pattern to fill the view, whatever its size.
        stripeView.setImageDrawable(TileDrawable(context, R.drawable.pattern_info_stripe, Shader.TileMode.REPEAT))
    }

    override fun bind(data: InfoCardUiModel) {
        setHeadline(data.headline)

        if (data.action != null) {
            // cardView is itemView, so this click handler is set on the same view after the
            // adapter's own card click listener.
            setOnActionClickListener(data.action.text) { interactionListener?.onCardActionClick(data.action, data) }
        } else {
            // With no action the label is hidden, and a card click is reported as a plain card
            // click instead.
            setOnActionClickListener(null) { interactionListener?.onCardClick(data) }
        }

        // A null list and an empty list both hide the menu button.
        if (data.overflowActions.isNullOrEmpty()) {
            setOnMenuClickListener(null)
        } else {
            setOnMenuClickListener { interactionListener?.onCardMenuClick(data.overflowActions, data) }
        }

        // Uses the grey colour, the notice icon and a blue title. A null body stays null, and any
        // other body is turned into plain text by toString.
        infoView.bindData(ErrorViewData(
            R.color.grey,
            R.drawable.ic_perturbation_notice,
            data.title,
            titleColorRes = R.color.ratp_blue,
            errorMessage = data.body?.toString()
        ))
    }
}
