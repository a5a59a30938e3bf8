package fr.galrotec.feature.itineraries.mappers

import android.content.Context
import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.search.RecommendedRouteInfo
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RoadmapShareUiModel
import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel
import fr.galrotec.library.core.manager.NetworkManager
import javax.inject.Inject

/**
 * Mapper to convert domain models to UI models for the Roadmap screen.
 */
class RoadmapMapper @Inject constructor(
    private val context: Context,
    private val networkManager: NetworkManager,
) {
    /**
     * Builds the full roadmap state. Missing steps become an empty list, while missing disruptions
     * or a missing recommended route stay null. The feedback section shows only when feedbackUrl
     * is neither null nor empty.
     */
    internal fun convert(
        itinerary: ItineraryPlusPlus,
        departurePoint: RouteSearchPoint,
        arrivalPoint: RouteSearchPoint,
        isUserAccessibilityMode: Boolean,
        recommendedRoute: RecommendedRouteInfo?,
    ) = with(context) {
        // Inside with(context), `this` is the Context that is passed to each helper below.
        RoadmapViewModel.RoadmapUiState.Success(
            header = itinerary.toRoadmapHeaderUiModel(this),
            itineraryDisruptions = itinerary.itineraryDisruptions?.toRouteDisruptionsUiModel(),
            recommendedRouteInfo = recommendedRoute?.toRecommendedRouteCardUiModel(),
            steps = itinerary.itinerarySteps?.toStepsUiModel(
                appContext = this,
                departurePoint = departurePoint,
                arrivalPoint = arrivalPoint,
                isUserAccessibilityMode = isUserAccessibilityMode,
            ) ?: emptyList(),
            cost = itinerary.toItineraryCostUiModel(
                networkManager = networkManager,
                appContext = this,
            ),
            ecologicalComparator = itinerary.toEcoComparatorUiModel(this),
            canDisplayFeedbackSection = !itinerary.feedbackUrl.isNullOrEmpty(),
        )
    }

    /**
     * Share variant: steps and cost get isSharingMode = true, and departure and arrival text and
     * icons are added. It leaves out disruptions, the recommended route, accessibility mode and
     * feedback.
     */
    internal fun convertRoadmapShare(
        itinerary: ItineraryPlusPlus,
        departurePoint: RouteSearchPoint,
        arrivalPoint: RouteSearchPoint,
    ) = RoadmapShareUiModel(
        departure = departurePoint.getSearchPointText(),
        departureIcon = departurePoint.resolveSearchPointIcon(R.drawable.route_search_ic_starting),
        arrival = arrivalPoint.getSearchPointText(),
        arrivalIcon = arrivalPoint.resolveSearchPointIcon(R.drawable.route_search_ic_destination),
        header = itinerary.toRoadmapHeaderUiModel(context),
        steps = itinerary.itinerarySteps?.toStepsUiModel(
            appContext = context,
            departurePoint = departurePoint,
            arrivalPoint = arrivalPoint,
            isSharingMode = true,
        ) ?: emptyList(),
        cost = itinerary.toItineraryCostUiModel(
            networkManager = networkManager,
            appContext = context,
            isSharingMode = true,
        ),
        ecologicalComparator = itinerary.toEcoComparatorUiModel(context),
    )
}
