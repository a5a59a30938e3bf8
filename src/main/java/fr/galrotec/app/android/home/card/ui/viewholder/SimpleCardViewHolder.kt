/*
 * Binds a general card whose layout may lack any of the headline, body, image, action or menu
 * views, so each is nullable and the helper interfaces skip the missing ones. Each bind sets every
 * part again, so a recycled holder keeps nothing from its previous card.
 */
package fr.galrotec.app.android.home.card.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.galrotec.app.android.R
import fr.galrotec.app.android.home.card.model.SimpleCardUiModel

open class SimpleCardViewHolder(itemView: View) : HomeCardViewHolder<SimpleCardUiModel>(itemView),
    HasHeadline,
    HasBody,
    HasImage,
    HasSingleAction,
    HasOverflowMenu {
    override val cardView: View = itemView
    override val headlineView: TextView? = itemView.findViewById(R.id.headline)
    override val bodyView: TextView? = itemView.findViewById(R.id.body)
    override val imageView: ImageView? = itemView.findViewById(R.id.image)
    override val actionView: TextView? = itemView.findViewById(R.id.action_btn)
    override val menuView: ImageView? = itemView.findViewById(R.id.menu_btn)



    override fun bind(data: SimpleCardUiModel) {
        setHeadline(data.headline)
        setBody(data.body)

        // The drawable is set first, which also clears an earlier Glide load; if a storage
        // reference is present, the Firebase image then replaces it and makes the view visible
        // even when the drawable was null.
        setImage(data.image)
        data.imageReference?.let {
            setImageFromFirebase(it)
        }
        // Without an action the label is hidden, but a tap on the card still reports a card click.
        if (data.action != null) {
            setOnActionClickListener(data.action?.text) {
                interactionListener?.onCardActionClick(data.action, data)
            }
        } else {
            setOnActionClickListener(null) {
                interactionListener?.onCardClick(data)
            }
        }

        // Menu is hidden and unhooked when the overflow list is null or empty.
        if (!data.overflowActions.isNullOrEmpty()) {
            setOnMenuClickListener {
                interactionListener?.onCardMenuClick(data.overflowActions, data)
            }
        } else {
            setOnMenuClickListener(null)
        }
    }
}
