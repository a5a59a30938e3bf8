/*
 * Passes the model's nextTimeUiModel to the NextStopView found in the row, which does all
 * rendering; the holder itself sets no text or description.
 */
package fr.galrotec.feature.nextstops.ui.viewholder

import android.view.View
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.NextStopUiModel
import fr.galrotec.feature.nextstops.ui.NextStopView
import fr.galrotec.library.design.adapter.ViewHolder

class NextStopViewHolder(itemView: View) : ViewHolder<NextStopUiModel>(itemView) {

    override fun bind(data: NextStopUiModel) {
        itemView.findViewById<NextStopView>(R.id.next_stop_view).bindNextStop(data.nextTimeUiModel)
    }
}
