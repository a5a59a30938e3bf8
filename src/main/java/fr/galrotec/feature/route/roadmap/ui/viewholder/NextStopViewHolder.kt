/*
 * Binds the next-stops row of a transport segment: a colored line strip and a NextStopTableView
 * showing either upcoming times or an error.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import android.widget.ImageView
import fr.galrotec.feature.nextstops.ui.NextStopTableView
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.NextStopUiModel
import fr.galrotec.library.design.adapter.ViewHolder

internal class NextStopViewHolder(itemView: View) : ViewHolder<NextStopUiModel>(itemView) {

    private val nextStopLine: ImageView = itemView.findViewById(R.id.roadmap_segment_transport_line_next_stop)
    private val nextStops: NextStopTableView = itemView.findViewById(R.id.roadmap_segment_transport_next_stops)

    override fun bind(data: NextStopUiModel) {
        nextStopLine.apply {
            // A null color clears the background so a color from an earlier bind does not remain.
            if (data.lineColor == null) {
                background = null
            } else {
                setBackgroundColor(data.lineColor)
            }
        }

        nextStops.apply {
            // The error model takes precedence: when it is non-null, the next times are not bound
            // at all.
            if (data.nextTimeErrorUiModel == null) {
                bindNextTimes(data.routeNextTimeUiModel)
            } else {
                showError(nextTimeErrorUiModel = data.nextTimeErrorUiModel)
            }
        }
    }
}
