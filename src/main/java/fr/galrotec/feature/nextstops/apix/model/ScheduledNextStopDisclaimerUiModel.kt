/*
 * Defines the scheduled-times disclaimer as one shared list row, tied to its layout and view
 * holder.
 */
package fr.galrotec.feature.nextstops.apix.model

import android.view.View
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.ui.viewholder.NextStopScheduledDisclaimerViewHolder

/**
 * Being an object, every disclaimer row is the same instance.
 */
object ScheduledNextStopDisclaimerUiModel : NextStopsUiModel() {

    override val layoutResId: Int = R.layout.next_stops_scheduled_disclaimer

    override fun createViewHolder(itemView: View): NextStopScheduledDisclaimerViewHolder = NextStopScheduledDisclaimerViewHolder(itemView)
}
