/*
 * Fills a route summary row. Duration, details, schedule, item text and the row's content
 * description are copied straight from the model. The real-time line and the tag strip are hidden
 * when they are empty. Tags become ItineraryTagView children that are rebuilt on every bind.
 */
package fr.galrotec.feature.route.result.ui.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.model.RouteSummaryUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.ui.span.startSpanAnim
import fr.galrotec.library.design.ui.widget.ItineraryTagView

internal class RouteSummaryViewHolder(itemView: View) : ViewHolder<RouteSummaryUiModel>(itemView) {

    override fun bind(data: RouteSummaryUiModel) {
        itemView.findViewById<TextView>(R.id.route_summary_duration).text = data.duration

        itemView.findViewById<TextView>(R.id.route_summary_details).text = data.details

        itemView.findViewById<TextView>(R.id.route_summary_schedule).text = data.schedule

        itemView.findViewById<TextView>(R.id.route_summary_real_time).apply {
            text = data.realTime
            // Null or blank text hides the line; for example, "  " counts as blank.
            visibility = if (data.realTime.isNullOrBlank()) View.GONE else View.VISIBLE
            // Reads back the visibility just set, so the span animation starts only for a shown
            // real-time line.
            if (visibility != View.GONE) {
                startSpanAnim(textView = this)
            }
        }

        itemView.findViewById<TextView>(R.id.route_summary_items).text = data.items

        // Set on the whole row so accessibility services read one summary instead of each child.
        itemView.contentDescription = data.contentDescription

        itemView.findViewById<LinearLayout>(R.id.route_summary_tags).apply {
            val tags = data.tags
            // Null or empty tags only hide the strip; any old children stay attached but unseen.
            if (tags.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // A recycled holder still carries the previous item's tags, which would pile up
                // without this clear.
                removeAllViews()
                tags.forEach {
                    addView(
                        ItineraryTagView(context).apply {
                            setTagInfo(
                                tagInfo = ItineraryTagView.TagInfo(
                                    name = it.name,
                                    accessibilityName = it.accessibilityName,
                                    backgroundColorHex = it.backgroundColor,
                                    textColorHex = it.textColor,
                                    iconUrl = it.iconUrl,
                                )
                            )
                        })
                }
            }
        }
    }
}
