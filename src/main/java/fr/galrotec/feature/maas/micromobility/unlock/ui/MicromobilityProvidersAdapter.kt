/*
 * Feeds the provider list to the RecyclerView. As a ListAdapter, it diffs every submitted list
 * with DiffCallback and updates only the rows that changed. Each item uses the single provider row
 * type. Row clicks are passed to the listener given at construction.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.unlock.model.ProviderChoiceUiModel

class MicromobilityProvidersAdapter(private val onItemClickListener: OnProviderItemClickListener) :
    ListAdapter<ProviderChoiceUiModel.ProviderUiModel, MicromobilityProviderItemViewHolder>(DiffCallback) {

    private object Type {
        const val PROVIDER = 1
    }

    /**
     * Any non-null item maps to Type.PROVIDER.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        null -> 0
        else -> Type.PROVIDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicromobilityProviderItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than Type.PROVIDER throws.
        return when (viewType) {
            Type.PROVIDER -> MicromobilityProviderItemViewHolder.Provider(
                layoutInflater.inflate(R.layout.micromobility_provider_item, parent, false)
            )
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: MicromobilityProviderItemViewHolder, position: Int) {
        when (holder) {
            is MicromobilityProviderItemViewHolder.Provider -> {
                // The item is captured at bind time, and that same instance is handed to the
                // listener on click.
                val providerItem = getItem(position)
                holder.bind(providerItem) { onItemClickListener.onBrandSelected(providerItem) }
            }
        }
    }

    internal object DiffCallback : DiffUtil.ItemCallback<ProviderChoiceUiModel.ProviderUiModel>() {

        /**
         * Identity is full equality. If isSelected takes part in equals, a row whose selection
         * flips counts as one item removed and another inserted, not as a changed item.
         */
        override fun areItemsTheSame(
            oldItem: ProviderChoiceUiModel.ProviderUiModel,
            newItem: ProviderChoiceUiModel.ProviderUiModel,
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: ProviderChoiceUiModel.ProviderUiModel,
            newItem: ProviderChoiceUiModel.ProviderUiModel,
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Implemented by MicromobilityProviderChoiceFragment.
     */
    interface OnProviderItemClickListener {
        fun onBrandSelected(providerUiModel: ProviderChoiceUiModel.ProviderUiModel)
    }
}
