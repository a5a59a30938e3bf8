/*
 * Describes one upcoming-time row in the next-stops list and how it is rendered.
 */
package fr.galrotec.feature.nextstops.apix.model

import android.view.View
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.ui.viewholder.NextStopViewHolder

data class NextStopUiModel(
        val nextTimeUiModel: NextTimeUiModel,
        var playAnimation: Boolean
) : NextStopsUiModel() {
    override val layoutResId: Int = R.layout.next_stops_next_stop

    override fun createViewHolder(itemView: View) = NextStopViewHolder(itemView)
}
