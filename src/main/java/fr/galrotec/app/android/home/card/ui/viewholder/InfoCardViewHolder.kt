/*
 * Binds an information card: a headline, an error-style panel showing the title and body with a
 * fixed info icon and colours, an optional action and an optional overflow menu. Clicks go through
 * the shared interactionListener from the base holder. A horizontally repeating stripe pattern is
 * set once at construction because it does not depend on the card data.
 */
package fr.galrotec.app.android.home.card.ui.viewholder

import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.galrotec.app.android.R
import fr.galrotec.app.android.home.card.model.InfoCardUiModel
import fr.galrotec.library.design.TileDrawable
import fr.galrotec.library.design.model.ErrorViewData
import fr.galrotec.library.design.ui.widget.ErrorView

class InfoCardViewHolder(itemView: View) :
    HomeCardViewHolder<InfoCardUiModel>(itemView),
    HasHeadline,
    HasSingleAction,
    HasOverflowMenu {
    override val cardView: View = itemView
    override val headlineView: TextView = itemView.findViewById(R.id.headline)
    override val actionView: TextView = itemView.findViewById(R.id.action_btn)
    override val menuView: ImageView = itemView.findViewById(R.id.menu_btn)

    private val stripeView: ImageView = itemView.findViewById(R.id.stripe)
    private val errorView: ErrorView = itemView.findViewById(R.id.info)

    /**
     * Built once per holder; the pattern repeats along the X axis only.
     */
    init {
        stripeView.setImageDrawable(
            TileDrawable(
            context,
            R.drawable.pattern_info_stripe,
            tileModeX = Shader.TileMode.REPEAT
        )
        )
    }

    override fun bind(data: InfoCardUiModel) {
        setHeadline(data.headline)
        // With an action, the label shows its text and a tap reports that action; without one, the
        // label is hidden and a tap on the card reports the card itself.
        if (data.action != null) {
            setOnActionClickListener(data.action?.text) {
                interactionListener?.onCardActionClick(data.action, data)
            }
        } else {
            setOnActionClickListener(null) {
                interactionListener?.onCardClick(data)
            }
        }

        // A null or empty overflow list hides the menu button and removes its listener.
        if (!data.overflowActions.isNullOrEmpty()) {
            setOnMenuClickListener {
                interactionListener?.onCardMenuClick(data.overflowActions, data)
            }
        } else {
            setOnMenuClickListener(null)
        }

        // The body is turned into a plain string, so any styling spans are dropped, and a null
        // body becomes an empty subtext.
        errorView.bindData(
            ErrorViewData(
                iconColor = R.color.grey,
                icon = R.drawable.ic_perturbation_information,
                title = data.title,
                titleColor = R.color.ratp_blue,
                subtext = data.body?.toString().orEmpty()
            )
        )
    }

}
