/*
 * Renders one disruption row by casting the list model to PerturbationItemUiModel and handing it
 * to the row's custom view, which does all the drawing.
 */
package fr.galrotec.feature.traffic.list.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.galrotec.feature.traffic.info.model.PerturbationItemUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationUiModel
import fr.galrotec.feature.traffic.list.databinding.PerturbationItemViewHolderBinding

/**
 * One disruption card of a line, drawn by its PerturbationView.
 */
class PerturbationItemViewHolder(private val binding: PerturbationItemViewHolderBinding) :
    PerturbationViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        PerturbationItemViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun bind(model: PerturbationUiModel) {
        // The cast throws ClassCastException for any other model type, so the adapter must send
        // only item models to this holder.
        binding.perturbationItem.bindData(model as PerturbationItemUiModel)
    }
}
