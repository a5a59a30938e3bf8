/*
 * Renders a group heading by casting the list model to PerturbationSectionUiModel and putting its
 * title into the one text view.
 */
package fr.galrotec.feature.traffic.list.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.galrotec.feature.traffic.info.model.PerturbationSectionUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationUiModel
import fr.galrotec.feature.traffic.list.databinding.PerturbationSectionViewHolderBinding

/**
 * The title of a group of disruptions (current, planned works ...).
 */
class PerturbationSectionViewHolder(private val binding: PerturbationSectionViewHolderBinding) :
    PerturbationViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        PerturbationSectionViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun bind(model: PerturbationUiModel) {
        // setText receives the title as it is; any model other than a section model throws
        // ClassCastException at the cast.
        binding.sectionTitle.setText((model as PerturbationSectionUiModel).title)
    }
}
