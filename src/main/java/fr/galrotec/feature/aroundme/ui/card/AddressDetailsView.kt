/*
 * Fills an address card with its subtitle and nearby-transport text. It also makes the direction
 * button pass a fixed analytics event name and the address's search point to the caller's handler.
 */
package fr.galrotec.feature.aroundme.ui.card

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.model.CardUiState
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

/**
 * Event name passed as the first argument of onGotoClick for every direction click from this card.
 */
private const val analyticsAddressEvent = "ri_poi_adresse"

class AddressDetailsView(context: Context, attrs: AttributeSet)
    : ConstraintLayout(context, attrs) {

    /**
     * The views are looked up lazily, so the card's children must already be present when bindItem
     * first runs.
     */
    private val nearbyTransportsView: TextView by lazy {
        findViewById<TextView>(R.id.address_nearby_transports)
    }

    private val directionButtonView: ImageView by lazy {
        findViewById<ImageView>(R.id.address_subheader_direction_btn)
    }

    private val subheaderTitleView: TextView by lazy {
        findViewById<TextView>(R.id.address_subheader_title)
    }

    fun bindItem(uiState: CardUiState.Address,
                 onGotoClick: (String, RouteSearchPoint) -> Unit) {
        subheaderTitleView.text = uiState.subTitle

        nearbyTransportsView.text = uiState.nearbyTransports

        // The click lambda captures the uiState passed to this call, and the debounced listener
        // limits rapid repeat clicks.
        directionButtonView.setDebouncedOnClickListener {
            onGotoClick(
                analyticsAddressEvent,
                uiState.searchPoint,
            )
        }
    }

}
