/*
 * Shows a micromobility vehicle card. bindItem looks up the information widget and the footer
 * button, fills the widget with the vehicle icon, a formatted title and the battery level, and
 * sends footer clicks to the access callback. The view keeps no state between binds: each call
 * looks the views up again and replaces the footer listener.
 */
package fr.galrotec.feature.aroundme.ui.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.model.CardUiState
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.ui.widget.MicromobilityInformationView

/**
 * Custom view for micromobility card details.
 */
class MicromobilityDetailsView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Passes only uiState.providerName, which may be null, to the callback.
     */
    private fun handleAccessClick(
        onAccessMicromobilityClick: (operatorName: String?) -> Unit,
        uiState: CardUiState.Micromobility,
        view: View
    ) {
        onAccessMicromobilityClick(uiState.providerName)
    }

    fun bindItem(
        uiState: CardUiState.Micromobility,
        onAccessMicromobilityClick: (operatorName: String?) -> Unit
    ) {
        val informationView = findViewById<MicromobilityInformationView>(R.id.micromobility_details_card_information)
        val footerButton = findViewById<View>(R.id.micromobility_details_card_footer_btn)

        val drawable = context.getDrawableCompat(uiState.vehicleIconRes)
        // A null title yields an empty string. Otherwise the title resource is formatted with
        // hideVehicleCode as its format argument.
        val text =
            uiState.title?.let { context.getString(it, uiState.hideVehicleCode) }.orEmpty()

        informationView.bind(drawable, text, uiState.batteryLevel)

        // Each bind replaces the previous listener, so a click uses the most recently bound
        // uiState.
        footerButton.setOnClickListener { view ->
            handleAccessClick(onAccessMicromobilityClick, uiState, view)
        }
    }
}
