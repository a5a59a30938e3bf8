/*
 * The closing row of the disruption list: bind ignores its model, so the row shows only its
 * inflated layout and any model type can be passed.
 */
package fr.galrotec.feature.traffic.list.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.galrotec.feature.traffic.info.model.PerturbationUiModel
import fr.galrotec.feature.traffic.list.databinding.PerturbationFooterViewHolderBinding

/**
 * The closing row of the list: its background only, nothing to bind.
 */
class PerturbationFooterViewHolder(private val binding: PerturbationFooterViewHolderBinding) :
    PerturbationViewHolder(binding.root) {

    /**
     * Inflates with attachToRoot false, as a RecyclerView attaches each row itself.
     */
    constructor(parent: ViewGroup) : this(
        PerturbationFooterViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun bind(model: PerturbationUiModel) = Unit
}
