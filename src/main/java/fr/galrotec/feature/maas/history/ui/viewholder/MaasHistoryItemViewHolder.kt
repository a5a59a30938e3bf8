/*
 * Binds one ride-history row from its item model. The views are looked up once at construction,
 * and bind fills them on every recycle. The vendor logo loads remotely through Glide, or falls
 * back to a local drawable when the model has no URL. The status label appears only for rows that
 * carry a status.
 */
package fr.galrotec.feature.maas.history.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import fr.galrotec.feature.maas.history.R
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryUiModel
import fr.galrotec.library.design.adapter.ViewHolder

internal class MaasHistoryItemViewHolder(
    itemView: View,
) : ViewHolder<MaasHistoryUiModel.Success.MaasHistoryItemUiModel>(itemView) {

    private val typeIcon: ImageView = itemView.findViewById(R.id.maas_history_item_type_icon)
    private val vendorLogo: ImageView = itemView.findViewById(R.id.maas_history_item_vendor_logo)
    private val priceText: TextView = itemView.findViewById(R.id.maas_history_item_price)
    private val dateText: TextView = itemView.findViewById(R.id.maas_history_item_date)
    private val statusText: TextView = itemView.findViewById(R.id.maas_history_item_status)

    override fun bind(data: MaasHistoryUiModel.Success.MaasHistoryItemUiModel) {
        // An empty URL means there is no remote picto. Any pending Glide request on the view is
        // cleared and the local fallback drawable is shown.
        if (data.pictoSausageUrl.isEmpty()) {
            Glide.with(itemView.context).clear(vendorLogo)
            vendorLogo.setImageResource(data.fallbackProviderLogo)
        } else {
            // Glide ties the request to the view. A later load or clear on the same recycled view
            // replaces this one, so a stale logo is not shown.
            Glide
                .with(itemView.context)
                .load(data.pictoSausageUrl)
                .into(vendorLogo)
        }
        typeIcon.setImageResource(data.transportTypeIcon)
        priceText.text = data.priceFormatted
        dateText.text = data.rideStartDateFormatted
        // Visibility follows the nullable status. The text is still set, so a recycled row never
        // keeps an old status in a hidden view.
        statusText.isVisible = data.rideStatus != null
        statusText.text = data.rideStatus
        // The whole row reads as one description for accessibility services, built upstream from
        // provider, price, date and status.
        itemView.contentDescription = data.contentDescription
    }
}
