/*
 * Binds a connection segment row of the roadmap: line strips above and below, start name, start
 * time, a distance-and-duration text, an optional available-stands label and the row's
 * accessibility description. Every view is looked up by id on each bind, and all values come from
 * the ConnectionSegmentUiModel.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.ConnectionSegmentUiModel
import fr.galrotec.library.design.adapter.ViewHolder

internal class ConnectionSegmentViewHolder(itemView: View) : ViewHolder<ConnectionSegmentUiModel>(itemView) {

    override fun bind(data: ConnectionSegmentUiModel) {
        with(itemView) {
            findViewById<ImageView>(R.id.roadmap_segment_connection_line_top).apply {
                // A null color removes the background, so a color from an earlier bind does not
                // stay on the strip; the bottom strip follows the same rule with nextLineColor.
                if (data.previousLineColor == null) {
                    background = null
                } else {
                    setBackgroundColor(data.previousLineColor)
                }
            }
            findViewById<ImageView>(R.id.roadmap_segment_connection_line_bottom).apply {
                if (data.nextLineColor == null) {
                    background = null
                } else {
                    setBackgroundColor(data.nextLineColor)
                }
            }
            findViewById<TextView>(R.id.roadmap_segment_connection_start_name).text = data.name
            findViewById<TextView>(R.id.roadmap_segment_connection_time).text = data.startTime
            findViewById<TextView>(R.id.roadmap_segment_connection_distance).text =
                this@ConnectionSegmentViewHolder.context.joinDistanceAndDuration(data.distance, data.duration)

            findViewById<TextView>(R.id.roadmap_segment_connection_available_stands).apply {
                text = data.selfServiceBicycle?.availableStands
                // Visible only when the stands text is non-null and not blank, so null, "" and "
                // " all hide the label.
                isVisible = !(data.selfServiceBicycle?.availableStands.isNullOrBlank())
                contentDescription = context.getString(
                    R.string.roadmap_segment_transport_bicycle_parking_accessibility,
                    data.selfServiceBicycle?.availableStands
                )
            }

            contentDescription = data.contentDescription
        }
    }
}
