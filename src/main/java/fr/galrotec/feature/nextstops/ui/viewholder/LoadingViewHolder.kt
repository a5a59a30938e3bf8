package fr.galrotec.feature.nextstops.ui.viewholder

import android.view.View
import fr.galrotec.feature.nextstops.apix.model.LoadingUiModel
import fr.galrotec.library.design.adapter.ViewHolder

class LoadingViewHolder(itemView: View) : ViewHolder<LoadingUiModel>(itemView) {
    /**
     * No per-item state exists, so recycled holders need no reset.
     */
    override fun bind(data: LoadingUiModel) {
        // Nothing to bind, just a loading placeholder
    }
}
