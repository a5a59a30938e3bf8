/*
 * Binds the itinerary cost row: the price, a buy button shown only when showBuyButton is true, and
 * an info text whose highlighted part becomes an underlined clickable link. Both clicks are
 * forwarded to the OnItemViewClickListener set through bindClickListener.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.ItineraryCostUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.spanifyLink

internal class ItineraryCostViewHolder(itemView: View) : ViewHolder<ItineraryCostUiModel>(itemView) {

    override fun bind(data: ItineraryCostUiModel) {
        with(itemView) {
            findViewById<TextView>(R.id.roadmap_segment_itinerary_cost_value).text = data.price
            findViewById<View>(R.id.roadmap_segment_itinerary_cost_button)
                .apply {
                    // The listener is read when the click happens, not at bind time, so one set
                    // after bind still receives clicks; with none set the click does nothing.
                    setDebouncedOnClickListener {
                        listener?.onBuyClick(it)
                    }
                    isVisible = data.showBuyButton
                }
            findViewById<TextView>(R.id.roadmap_segment_itinerary_cost_info).apply {
                text = data.costIntoText
                val conName =
                    itemView.context.getString(R.string.roadmap_itinerary_cost_info_highlight)
                // The highlighted substring comes from a string resource; the link callback passes
                // the info TextView itself to onMoreInfoClick.
                spanifyLink(conName, start = 1, withUnderLine = true) {
                    listener?.onMoreInfoClick(itemView.findViewById(R.id.roadmap_segment_itinerary_cost_info))
                }
            }

            itemView.contentDescription = data.contentDescription
        }
    }

    private var listener: OnItemViewClickListener? = null
    /**
     * to bind the listener on item view click.
     */
    fun bindClickListener(listener: OnItemViewClickListener) {
        this.listener = listener
    }

    interface OnItemViewClickListener {
        fun onBuyClick(view: View)
        fun onMoreInfoClick(view: View)
    }
}
