/*
 * Holds the views for each row kind of the offer list as a sealed hierarchy, with one subclass for
 * each layout the adapter inflates. Each subclass looks up its child views once, at construction,
 * and rewrites them on every bind because RecyclerView reuses holders for different items. Offer
 * rows also handle debounced clicks, icon loading, availability state, a vendor-coloured selected
 * background and accessibility text.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireItemUiModel
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.replaceAccessibilityAction
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

sealed class VehicleForHireOfferItemViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    class Offer(
        itemView: View
    ) : VehicleForHireOfferItemViewHolder(itemView) {

        private val vehicleIcon: ImageView = itemView.findViewById(R.id.vfh_offer_vehicle_icon)
        private val vehicleTypeText: TextView = itemView.findViewById(R.id.vfh_offer_vehicle_type)
        private val seatAndLuggageText: TextView = itemView.findViewById(R.id.vfh_offer_seat_and_luggage_info)
        private val unavailableIcon: ImageView = itemView.findViewById(R.id.vfh_offer_unavailable_icon)
        private val unavailableText: TextView = itemView.findViewById(R.id.vfh_offer_unavailable)
        private val priceText: TextView = itemView.findViewById(R.id.vfh_offer_price)
        private val promotionText: TextView = itemView.findViewById(R.id.vfh_offer_promotion)

        /**
         * Needed on every unselected bind, because a recycled holder may still carry the selected
         * drawable from an earlier item.
         */
        private fun resetBackground() {
            itemView.setBackgroundColor(itemView.context.getThemeColorCompat(R.attr.colorSurface))
        }

        /**
         * Tints the bg_selected_offer layer of the bg_offer_item_selected layer list: the fill is
         * vendorColor at alpha 26 out of 255 (about 10% opacity), and the stroke is 4 dp of the
         * full colour.
         */
        private fun applySelectedBackground(vendorColor: Int) {
            val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.bg_offer_item_selected) as LayerDrawable
            val selectedBackground = drawable.findDrawableByLayerId(R.id.bg_selected_offer) as GradientDrawable
            selectedBackground.setColor(ColorUtils.setAlphaComponent(vendorColor, 26))
            selectedBackground.setStroke(4.dpToPx, vendorColor)
            itemView.background = drawable
        }

        fun bind(offer: VehicleForHireItemUiModel.Offer, onClick: (View) -> Unit) {
            itemView.setDebouncedOnClickListener(onClick)
            // The placeholder shows while the URL loads; loading into the same ImageView replaces
            // whatever image was left by the item previously bound there.
            Glide.with(itemView.context)
                .load(offer.vehicleIconUrl)
                .placeholder(R.drawable.ic_vehicle_type_placeholder)
                .into(vehicleIcon)
            vehicleTypeText.text = offer.vehicleType
            seatAndLuggageText.text = offer.seatAndLuggageInfo
            priceText.text = offer.price
            promotionText.text = offer.promotion
            // Visibility is set in both directions on every bind so that recycled rows never keep
            // a stale state; the promotion text is shown only when isPromoAvailable is true.
            promotionText.isVisible = offer.isPromoAvailable
            // These flags work as inverses: with isAvailable false, the unavailable icon and text
            // appear and the price is hidden, and with true it is the reverse.
            unavailableIcon.isGone = offer.isAvailable
            unavailableText.isGone = offer.isAvailable
            priceText.isVisible = offer.isAvailable
            itemView.isSelected = offer.isSelected

            if (offer.isSelected) applySelectedBackground(offer.vendorColor)
            else resetBackground()

            // The model's contentDescription describes the whole row, and the select string
            // resource is passed to replaceAccessibilityAction.
            itemView.contentDescription = offer.contentDescription
            itemView.replaceAccessibilityAction(R.string.maas_vfh_offer_accessibility_select)
        }
    }

    class Loader(itemView: View) : VehicleForHireOfferItemViewHolder(itemView) {

        private val leftLoader: LottieAnimationView = itemView.findViewById(R.id.vfh_offer_loader_left)
        private val rightLoader: LottieAnimationView = itemView.findViewById(R.id.vfh_offer_loader_right)

        /**
         * Sets and starts both animations on every bind, so a loader row plays each time it is
         * bound.
         */
        fun bind() {
            leftLoader.setAnimation(R.raw.lottie_vfh_offer_skeleton_left)
            rightLoader.setAnimation(R.raw.lottie_vfh_offer_skeleton_right)
            leftLoader.playAnimation()
            rightLoader.playAnimation()
        }
    }

    class DiscountCondition(itemView: View) : VehicleForHireOfferItemViewHolder(itemView) {

        private val conditionText: TextView = itemView.findViewById(R.id.vfh_discount_condition_text)

        fun bind(discountCondition: VehicleForHireItemUiModel.DiscountCondition) {
            conditionText.text = discountCondition.condition
        }
    }
}
