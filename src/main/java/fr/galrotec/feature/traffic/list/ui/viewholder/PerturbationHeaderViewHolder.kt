/*
 * Shows the header row of a perturbation list: an optional group-of-lines icon, the line icon, and
 * the line's display name as the line icon's accessibility text.
 */
package fr.galrotec.feature.traffic.list.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fr.galrotec.feature.traffic.info.model.PerturbationHeaderUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationUiModel
import fr.galrotec.feature.traffic.list.databinding.PerturbationHeaderViewHolderBinding
import fr.galrotec.library.design.extension.setTransportIconDrawable

class PerturbationHeaderViewHolder(private val binding: PerturbationHeaderViewHolderBinding) :
    PerturbationViewHolder(binding.root) {

    /**
     * Inflates the header layout into the parent without attaching it, because RecyclerView
     * attaches the item view itself.
     */
    constructor(parent: ViewGroup) : this(
        PerturbationHeaderViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * The model must be a PerturbationHeaderUiModel. The group icon is only shown when present,
     * while the line icon and its accessibility description are set on every bind.
     */
    override fun bind(model: PerturbationUiModel) {
        // A model of any other subtype throws ClassCastException here, so the adapter must only
        // route header models to this holder.
        val perturbationHeaderUiModel = model as PerturbationHeaderUiModel
        // INVISIBLE rather than GONE keeps the icon's space, so the line icon stays in the same
        // place whether or not a group icon exists.
        binding.headerGroupOfLineIcon.visibility =
            if (perturbationHeaderUiModel.groupOfLinesIcon != null) View.VISIBLE else View.INVISIBLE
        // The drawable is only replaced when an icon exists; when it is null the old drawable from
        // a reused holder stays but is hidden.
        if (perturbationHeaderUiModel.groupOfLinesIcon != null)
            binding.headerGroupOfLineIcon.setTransportIconDrawable(perturbationHeaderUiModel.groupOfLinesIcon)
        binding.headerLineIcon.apply {
            setTransportIconDrawable(perturbationHeaderUiModel.lineIcon)
            contentDescription = perturbationHeaderUiModel.displayName
        }
    }
}
