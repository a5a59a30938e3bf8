/*
 * Row model holding first and last stop labels for the next_stops_first_last_stop layout and
 * FirstLastStopViewHolder.
 */
package fr.galrotec.feature.nextstops.apix.model

import android.view.View
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.ui.viewholder.FirstLastStopViewHolder

data class FirstLastStopUiModel(
    val first: String?,
    val last: String?,
) : NextStopsUiModel() {
    override fun createViewHolder(itemView: View) = FirstLastStopViewHolder(itemView)

    override val layoutResId: Int
        get() = R.layout.next_stops_first_last_stop
}
