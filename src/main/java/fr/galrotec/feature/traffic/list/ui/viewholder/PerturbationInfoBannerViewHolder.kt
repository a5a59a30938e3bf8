/*
 * Shows an editorial message banner in the perturbation list and passes its redirect URL, which
 * may be null, to a callback supplied by the caller when the banner is tapped.
 */
package fr.galrotec.feature.traffic.list.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import fr.galrotec.feature.traffic.info.model.PerturbationInfoBannerUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationUiModel
import fr.galrotec.feature.traffic.list.databinding.PerturbationInfoBannerViewHolderBinding

class PerturbationInfoBannerViewHolder(
    private val binding: PerturbationInfoBannerViewHolderBinding,
    private val onInfoBannerClicked: (url: String?) -> Unit
) :
    PerturbationViewHolder(binding.root) {

    /**
     * Inflates the banner layout into the parent without attaching it and keeps the click callback
     * for every bind.
     */
    constructor(parent: ViewGroup, onInfoBannerClicked: (url: String?) -> Unit) : this(
        PerturbationInfoBannerViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onInfoBannerClicked
    )

    override fun bind(model: PerturbationUiModel) {
        val infoBanner = model as PerturbationInfoBannerUiModel
        binding.infoBannerView.apply {
            setText(infoBanner.editorialMessage)
            // The listener is replaced on each bind, so a recycled holder reports the URL of the
            // model it currently shows.
            setOnClickListener { onInfoBannerClicked(infoBanner.editorialUrl) }
        }
    }
}
