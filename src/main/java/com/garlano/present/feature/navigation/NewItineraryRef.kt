package com.garlano.present.feature.navigation

/**
 * Callable that passes the given itinerary string, unmodified, to the view model's onNewItinerary.
 */
private class NewItineraryRef(
    private val viewModel: NavigationViewModel
) : (String) -> Unit {
    override fun invoke(itinerary: String) {
        viewModel.onNewItinerary(itinerary)
    }
}
