/*
 * Shows a details card for one nearby item, made of a header bar above a scrollable content area.
 * Each bind method handles one CardUiState variant. It recolors the header and sets the title, its
 * accessibility text and its text color. It then swaps the scroll content for a card-specific
 * layout and passes the state and click callbacks to that card view. The same view is rebound
 * across variants, so every bind method sets all header properties, including clearing the content
 * description, and nothing from the previous card carries over. The header is tied to the scroll
 * view once, in onFinishInflate.
 */
package fr.galrotec.feature.aroundme.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.card.AddressDetailsView
import fr.galrotec.feature.aroundme.ui.card.LineDetailsView
import fr.galrotec.feature.aroundme.ui.card.MicromobilityDetailsView
import fr.galrotec.feature.aroundme.ui.card.VelibDetailsView
import fr.galrotec.feature.aroundme.ui.model.CardUiState
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.extension.capitalizeLocalized
import fr.galrotec.library.design.extension.getColorCompat
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.tintBackground
import fr.galrotec.library.design.ui.widget.actionbar.WaterfallBarLayout
import fr.galrotec.library.navigation.extras.NextStopsExtras
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel

/**
 * Expects header_layout, header_title and content_layout among its children. The two-argument
 * constructor is the one the framework calls when inflating this view from XML.
 */
class ItemDetailsView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {
    /**
     * Resolved lazily on first access, which must come after the children are inflated;
     * onFinishInflate is the earliest place in this class that touches them.
     */
    private val headerLayout by lazy { findViewById<WaterfallBarLayout>(R.id.header_layout) }
    private val headerTitle by lazy { findViewById<TextView>(R.id.header_title) }
    private val contentLayout by lazy { findViewById<NestedScrollView>(R.id.content_layout) }

    // Replaces the scroll content with the given layout and returns its root view
    private inline fun <reified V : View> inflateContent(@LayoutRes layoutId: Int): V {
        // Resetting the scroll position stops a newly bound card from opening at the previous
        // card's scroll offset.
        contentLayout.scrollY = 0
        contentLayout.removeAllViews()
        View.inflate(context, layoutId, contentLayout)
        // Taking the first child relies on the layout having a single root, since NestedScrollView
        // holds only one child; the cast throws at runtime if that root is not a V.
        return contentLayout.children.first() as V
    }

    fun bindAddressItem(
        uiState: CardUiState.Address,
        onGotoClick: (destination: String, startPoint: RouteSearchPoint) -> Unit
    ) {
        headerLayout.tintBackground(R.color.ratp_green)
        headerTitle.text = uiState.title
        // Cleared so that an accessibility name set by an earlier station card is not read out for
        // this address.
        headerTitle.contentDescription = null
        headerTitle.setTextColor(context.getThemeColorCompat(android.R.attr.textColorPrimaryInverse))
        val detailsView = inflateContent<AddressDetailsView>(
            layoutId = R.layout.card_aroundme_details_address
        )
        detailsView.bindItem(uiState, onGotoClick)
    }

    fun bindBusStationItem(
        uiState: CardUiState.BusStation,
        onGotoClick: (destination: String, startPoint: RouteSearchPoint) -> Unit,
        onNextStopsClick: (extras: NextStopsExtras) -> Unit
    ) {
        headerLayout.tintBackground(R.color.ratp_blue)
        // Bus and rail stations show a display name but give accessibility services a separate
        // accessibility name from the same labels.
        headerTitle.text = uiState.nameLabels.displayName
        headerTitle.contentDescription = uiState.nameLabels.accessibilityName
        headerTitle.setTextColor(context.getThemeColorCompat(android.R.attr.textColorPrimaryInverse))
        // Bus stations share the line card layout with rail stations; only the set of callbacks
        // passed to bindItem differs.
        val detailsView = inflateContent<LineDetailsView>(
            layoutId = R.layout.card_aroundme_details_line
        )
        detailsView.bindItem(uiState, onNextStopsClick, onGotoClick)
    }

    fun bindDockingStationItem(
        uiState: CardUiState.DockingStation,
        onGotoClick: (destination: String, startPoint: RouteSearchPoint) -> Unit,
        onAccessDockingStationClick: (url: String, stationName: String) -> Unit
    ) {
        headerLayout.tintBackground(R.color.velib_yellow)
        headerTitle.text = uiState.stationName
        headerTitle.contentDescription = null
        // Black text replaces the inverse theme color used by the address and station cards; the
        // micromobility card does the same.
        headerTitle.setTextColor(context.getColorCompat(R.color.black))
        val detailsView = inflateContent<VelibDetailsView>(
            layoutId = R.layout.card_aroundme_details_velib
        )
        detailsView.bindItem(uiState, onGotoClick, onAccessDockingStationClick)
    }

    fun bindMicromobilityItem(
        uiState: CardUiState.Micromobility,
        onAccessMicromobilityClick: (url: String) -> Unit
    ) {
        headerLayout.tintBackground(R.color.card_header_grey)
        // The provider name is capitalized for the current locale before it is shown.
        headerTitle.text = uiState.providerName.capitalizeLocalized()
        headerTitle.contentDescription = null
        headerTitle.setTextColor(context.getColorCompat(R.color.black))
        val detailsView = inflateContent<MicromobilityDetailsView>(
            layoutId = R.layout.card_aroundme_details_micromobility
        )
        detailsView.bindItem(uiState, onAccessMicromobilityClick)
    }

    fun bindRailStationItem(
        uiState: CardUiState.RailStation,
        onGotoClick: (destination: String, startPoint: RouteSearchPoint) -> Unit,
        onNextStopsClick: (extras: NextStopsExtras) -> Unit,
        onFacilitiesClick: (stationNameLabels: Labels, facilities: List<SchedulesItemUiModel.Facility>) -> Unit
    ) {
        headerLayout.tintBackground(R.color.ratp_blue)
        headerTitle.text = uiState.nameLabels.displayName
        headerTitle.contentDescription = uiState.nameLabels.accessibilityName
        headerTitle.setTextColor(context.getThemeColorCompat(android.R.attr.textColorPrimaryInverse))
        val detailsView = inflateContent<LineDetailsView>(
            layoutId = R.layout.card_aroundme_details_line
        )
        // Rail stations also pass a facilities callback, which receives the station's name labels
        // and its facility list.
        detailsView.bindItem(uiState, onNextStopsClick, onGotoClick, onFacilitiesClick)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Links the header to the scroll content's scrolling. This runs here because the children
        // exist only once inflation has finished.
        headerLayout.setupWithScrollView(contentLayout)
    }
}
