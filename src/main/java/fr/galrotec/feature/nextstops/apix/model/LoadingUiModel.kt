/*
 * Row model for the loading state, tied to the next_stops_loading layout and LoadingViewHolder.
 */
package fr.galrotec.feature.nextstops.apix.model

import android.view.View
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.ui.viewholder.LoadingViewHolder

/**
 * Declared as an object, so it has no fields and every reference is the same instance.
 */
object LoadingUiModel : NextStopsUiModel() {
    override fun createViewHolder(itemView: View) = LoadingViewHolder(itemView)

    override val layoutResId: Int
        get() = R.layout.next_stops_loading
}
