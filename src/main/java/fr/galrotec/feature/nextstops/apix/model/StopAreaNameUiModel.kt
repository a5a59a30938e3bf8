/*
 * Shows a stop area's name as a list row with its own layout and view holder.
 */
package fr.galrotec.feature.nextstops.apix.model

import android.view.View
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.ui.viewholder.StopAreaNameViewHolder

/**
 * Two rows with the same name compare equal.
 */
data class StopAreaNameUiModel(val stopAreaName: String) : NextStopsUiModel() {
    override val layoutResId: Int = R.layout.next_stops_area_name

    override fun createViewHolder(itemView: View): StopAreaNameViewHolder = StopAreaNameViewHolder(itemView)
}
