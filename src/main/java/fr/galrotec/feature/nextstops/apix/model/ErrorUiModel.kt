/*
 * Row model for an error state, shown through the next_stops_error layout and ErrorViewHolder.
 */
package fr.galrotec.feature.nextstops.apix.model

import android.view.View
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.ui.viewholder.ErrorViewHolder

data class ErrorUiModel(
    val hasRealTimeNextStops: Boolean,
    val paddingTop: Int = 0,
) : NextStopsUiModel() {
    override fun createViewHolder(itemView: View) = ErrorViewHolder(itemView)

    override val layoutResId: Int
        get() = R.layout.next_stops_error
}
