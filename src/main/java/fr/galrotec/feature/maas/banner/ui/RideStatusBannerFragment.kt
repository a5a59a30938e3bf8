/*
 * Shows the ride status banner and keeps it in step with the status flow of a view model shared
 * with the activity. Status updates start in onStart and stop in onStop, and collection runs only
 * while the fragment is started. A micromobility model wires a click that opens the ride screen
 * and loads the vendor icon, while NoBanner asks the view model to hide the banner.
 */
package fr.galrotec.feature.maas.banner.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.banner.model.RideStatusBannerUiModel
import fr.galrotec.feature.maas.banner.viewmodel.RideStatusBannerViewModel
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.navigation.MaasIntents
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class RideStatusBannerFragment : Hilt_RideStatusBannerFragment(R.layout.ride_status_banner_fragment) {

    /**
     * Scoped to the activity, so this instance is shared with the host activity rather than owned
     * by the fragment.
     */
    private val viewModel: RideStatusBannerViewModel by activityViewModels()

    lateinit var banner: RideStatusBannerView

    override fun onStart() {
        super.onStart()
        viewModel.init()
    }

    override fun onStop() {
        viewModel.stopStatusFlow()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the layout root is not a RideStatusBannerView.
        banner = view as RideStatusBannerView
        launchWhenStarted {
            // collectLatest cancels handling of an older model when a new one arrives.
            viewModel.bannerStatusFlow.collectLatest { uiModel ->
                when (uiModel) {
                    is RideStatusBannerUiModel.MicromobilityRideStatusBannerUiModel -> {
                        // Replaced on each micromobility emission so a click uses the newest
                        // itinerary extra.
                        banner.setDebouncedOnClickListener {
                            onBannerClicked(uiModel, it)
                        }
                        // Without an icon URL the previously loaded icon stays.
                        uiModel.vendorIconUrl?.let { iconUrl ->
                            banner.setVendorIcon(iconUrl)
                        }
                    }
                    RideStatusBannerUiModel.NoBanner -> viewModel.hideBanner()
                }
            }
        }
    }

    private fun onBannerClicked(bannerUiModel: RideStatusBannerUiModel, view: View) {
        // Does nothing when detached from an activity; the cast relies on the collector passing
        // only micromobility models.
        activity?.let {
            startActivity(
                MaasIntents.openMicromobilityRide(
                    context = it,
                    extra = (bannerUiModel as RideStatusBannerUiModel.MicromobilityRideStatusBannerUiModel).itineraryFlowExtra
                )
            )
        }
    }
}
