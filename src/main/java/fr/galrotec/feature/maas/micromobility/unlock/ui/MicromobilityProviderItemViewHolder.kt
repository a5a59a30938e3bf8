/*
 * Holds the rows of the provider list. Provider is the only row type: it looks up its three image
 * views once when created, and bind refills them each time the row is reused for another item.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.unlock.model.ProviderChoiceUiModel
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

sealed class MicromobilityProviderItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class Provider(itemView: View) : MicromobilityProviderItemViewHolder(itemView) {

        private val providerIcon = itemView.findViewById<ImageView>(R.id.provider_provider_icon)
        private val vehicleTypeIcon = itemView.findViewById<ImageView>(R.id.provider_vehicle_type_icon)
        private val checkImage = itemView.findViewById<ImageView>(R.id.provider_selected_indicator)

        fun bind(uiModel: ProviderChoiceUiModel.ProviderUiModel, onClick: (View) -> Unit) {
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.setDebouncedOnClickListener(onClick)
            // Both icons show the placeholder drawable while Glide loads the remote image.
            Glide.with(itemView.context)
                .load(uiModel.provider.vehicleIconUrl)
                .placeholder(R.drawable.ic_vehicle_type_placeholder)
                .into(vehicleTypeIcon)
            Glide.with(itemView.context)
                .load(uiModel.provider.pictoSausageUrl)
                .placeholder(R.drawable.ic_vehicle_type_placeholder)
                .into(providerIcon)

            // The check mark is shown only on the selected provider.
            checkImage.isVisible = uiModel.isSelected
        }
    }
}
