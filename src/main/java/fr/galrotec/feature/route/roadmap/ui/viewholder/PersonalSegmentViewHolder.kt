/*
 * Binds a personal segment row: start name, start time, and a distance text with a map icon at its
 * end, tinted with the theme's hint color, plus the row's accessibility description.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import android.widget.TextView
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.PersonalSegmentUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.tintText

internal class PersonalSegmentViewHolder(
    itemView: View
) : ViewHolder<PersonalSegmentUiModel>(itemView) {

    override fun bind(data: PersonalSegmentUiModel) {
        with(itemView) {
            findViewById<TextView>(R.id.roadmap_personal_start_name).text = data.name
            findViewById<TextView>(R.id.roadmap_personal_time).text = data.startTime
            findViewById<TextView>(R.id.roadmap_personal_distance).apply {
                text = context.joinDistanceAndDuration(
                    data.distance,
                    data.duration
                )
                // Arguments are start, top, end, bottom, so only the end side gets ic_map; the
                // relative form puts it on the left in right-to-left layouts.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_map,
                    0
                )
                tintText(context.getThemeColorCompat(android.R.attr.textColorHint))
            }

            itemView.contentDescription = data.contentDescription
        }
    }
}
