/*
 * Binds a simple card: headline, body, image, optional action and overflow menu. Every view is
 * nullable, so layouts without some of these views still bind.
 */
package fr.galrotec.app.android.homelegacy.card.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.card.model.SimpleCardUiModel

open class SimpleCardViewHolder(itemView: View) :
    HomeCardViewHolder<SimpleCardUiModel>(itemView),
    HasHeadline, HasBody, HasImage, HasSingleAction, HasOverflowMenu {

    override val cardView: View = itemView
    override val headlineView: TextView? = itemView.findViewById(R.id.headline)
    override val bodyView: TextView? = itemView.findViewById(R.id.body)
    override val imageView: ImageView? = itemView.findViewById(R.id.image)
    override val actionView: TextView? = itemView.findViewById(R.id.action_btn)
    override val menuView: ImageView? = itemView.findViewById(R.id.menu_btn)

    override fun bind(data: SimpleCardUiModel) {
        setHeadline(data.headline)
        setBody(data.body)
        // Runs first so a recycled holder's old Glide load is cleared. The view is hidden when
        // image is null; a Firebase reference then shows it again and loads into it. For example,
        // image null with a reference set hides the view and then shows it with the loaded image.
        setImage(data.image)
        if (data.imageReference != null) {
            setImageFromFirebase(data.imageReference)
        }

        if (data.action != null) {
            setOnActionClickListener(data.action.text) { interactionListener?.onCardActionClick(data.action, data) }
        } else {
            // With no action the label is hidden, and a card click is reported as a plain card
            // click.
            setOnActionClickListener(null) { interactionListener?.onCardClick(data) }
        }

        // A null list and an empty list both hide the menu button.
        if (data.overflowActions.isNullOrEmpty()) {
            setOnMenuClickListener(null)
        } else {
            setOnMenuClickListener { interactionListener?.onCardMenuClick(data.overflowActions, data) }
        }
    }
}
