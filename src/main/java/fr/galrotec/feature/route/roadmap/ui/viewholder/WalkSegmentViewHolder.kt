/*
 * Fills one roadmap row for a walking segment from a WalkSegmentUiModel. Unlike the transport row,
 * it looks up each child view by id inside bind on every call rather than caching them in fields.
 * bind sets the walk icon, dotted line, stop name and start time. It then sets the distance text
 * with an optional end icon, the stands count and the AccessView, and finally the row's
 * accessibility text.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible

import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.AccessView
import fr.galrotec.feature.route.roadmap.ui.model.WalkSegmentUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setTransportIconDrawable
import fr.galrotec.library.design.extension.tintText

@StabilityInferred(parameters = 1)
internal class WalkSegmentViewHolder(itemView: View) : ViewHolder<WalkSegmentUiModel>(itemView) {

    override fun bind(data: WalkSegmentUiModel) {
        // The walk icon is only replaced when walkDrawable is non-null.
        data.walkDrawable?.let {
            itemView.findViewById<ImageView>(R.id.roadmap_segment_walk_icon)
                .setTransportIconDrawable(it)
        }
        itemView.findViewById<ImageView>(R.id.roadmap_segment_walk_line).setImageDrawable(data.dotsDrawable)
        itemView.findViewById<TextView>(R.id.roadmap_segment_walk_start_name).text = data.name
        itemView.findViewById<TextView>(R.id.roadmap_segment_walk_time).run {
            text = data.startTime
            // The time is bold when the model flags this as the first or last segment, and normal
            // otherwise.
            setTypeface(null, if (data.isFirstSegment || data.isLastSegment) Typeface.BOLD else Typeface.NORMAL)
        }
        itemView.findViewById<TextView>(R.id.roadmap_segment_walk_distance).run {
            text = joinDistanceAndDuration(context, data.distance, data.duration)
            // With an action icon resource, the icon is placed at the end side at its intrinsic
            // size. Otherwise all compound drawables are cleared. tintText is then applied with
            // the theme's textColorHint.
            data.actionIconRes
                ?.let { setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, it, 0) }
                ?: setCompoundDrawablesRelative(null, null, null, null)
            tintText(getThemeColorCompat(context, android.R.attr.textColorHint))
        }
        itemView.findViewById<TextView>(R.id.roadmap_segment_walk_available_stands).run {
            text = data.selfServiceBicycle?.availableStands
            // The view is shown only for a non-blank stands count, though its contentDescription
            // is still set.
            isVisible = data.selfServiceBicycle?.availableStands.isNullOrBlank().not()
            contentDescription = context.getString(
                R.string.roadmap_segment_transport_bicycle_parking_accessibility,
                data.selfServiceBicycle?.availableStands,
            )
        }
        itemView.findViewById<AccessView>(R.id.roadmap_segment_walk_access).run {
            // setAccess runs only for a non-null access, and the view is hidden otherwise.
            data.access?.let { setAccess(it) }
            isVisible = data.access != null
        }
        itemView.contentDescription = data.contentDescription
    }
}
