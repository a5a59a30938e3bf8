/*
 * A ConstraintLayout that inflates the banner layout into itself and loads a vendor icon from a
 * URL into its image view with Glide.
 */
package fr.galrotec.feature.maas.banner.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import fr.galrotec.feature.maas.R

class RideStatusBannerView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.ride_status_banner_view, this)
        vendorIcon = findViewById(R.id.ride_status_banner_vendor_icon)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.ride_status_banner_view, this)
        vendorIcon = findViewById(R.id.ride_status_banner_vendor_icon)
    }

    /**
     * Assigned in each constructor right after inflation, so it is set before setVendorIcon can
     * run.
     */
    private val vendorIcon: ImageView

    /**
     * The placeholder drawable is shown while the image loads.
     */
    fun setVendorIcon(iconUrl: String) {
        Glide
            .with(context)
            .load(iconUrl)
            .placeholder(R.drawable.ic_vehicle_type_placeholder)
            .into(vendorIcon)
    }
}
