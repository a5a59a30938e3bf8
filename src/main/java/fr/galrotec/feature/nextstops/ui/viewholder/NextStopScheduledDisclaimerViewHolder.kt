/*
 * Holds a disclaimer row; bind reads nothing from its model, so the row shows only what its
 * inflated layout already contains.
 */
package fr.galrotec.feature.nextstops.ui.viewholder

import android.view.View
import fr.galrotec.feature.nextstops.apix.model.ScheduledNextStopDisclaimerUiModel
import fr.galrotec.library.design.adapter.ViewHolder

/**
 * View holder for scheduled next stop disclaimer.
 *
 */
class NextStopScheduledDisclaimerViewHolder(itemView: View) : ViewHolder<ScheduledNextStopDisclaimerUiModel>(itemView) {

    override fun bind(data: ScheduledNextStopDisclaimerUiModel) {

    }
}
