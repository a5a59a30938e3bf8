/*
 * Common base for the perturbation list's view holders, each of which renders one
 * PerturbationUiModel through bind.
 */
package fr.galrotec.feature.traffic.list.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fr.galrotec.feature.traffic.info.model.PerturbationUiModel

/**
 * Being sealed, its subclasses must sit in this package and module, which lets code that switches
 * on holder types be exhaustive.
 */
sealed class PerturbationViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun bind(model: PerturbationUiModel)
}
