/*
 * Sends analytics for the plans screens to three sinks: category/action/label events and screen
 * views go through AnalyticsManager, page-display tags go through PianoAnalyticsManager, and named
 * user events with key/value bundles go through BatchEventWrapper. Each public method turns one UI
 * action into one or more of these calls. The calls are built from the companion's string
 * constants and from two private modeLabel extensions that turn a NetworkPlan or a BusinessMode
 * into a mode string. The class keeps no state beyond the three injected sinks, so its methods can
 * be called in any order.
 */
package fr.galrotec.feature.planslegacy.tracker

import android.app.Activity
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.feature.planslegacy.model.NetworkPlan
import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.model.TrackedScreenView
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import javax.inject.Inject

class PlansTracker @Inject constructor(
	private val analyticsManager: AnalyticsManager,
	private val pianoAnalyticsManager: PianoAnalyticsManager,
	private val batchEventWrapper: BatchEventWrapper,
) {
	
	fun trackFutureLinePlanMenuClick(label: String) {
		analyticsManager.trackEvent(
			eventCategory = linePlansSource,
			eventAction = menuSource,
			eventLabel = label,
		)
	}
	
	/**
	 * The analytics action is the line's mode name, lowercased. The Batch bundle carries the line
	 * id and the mode label, which is "bus" for BusinessMode.BUS and the lowercased normalized
	 * name for any other mode.
	 */
	fun trackLineSelection(lineDetail: PlansItemUiModel.LineDetail) {
		analyticsManager.trackEvent(
			eventCategory = planConsultEvent,
			eventAction = lineDetail.lineMode.normalizedName.toLowerCaseLocalized(),
			eventLabel = PlansTrackerKt.toTrackingName(lineDetail),
		)
		batchEventWrapper.trackUserEvent(
			eventName = checkedPlanEvent,
			eventBundle = mapOf(
				lineKey to lineDetail.id,
				modeKey to lineDetail.lineMode.modeLabel(),
			),
		)
	}
	
	/**
	 * This sends the same Batch bundle as trackLineSelection, but the analytics action is the
	 * fixed "recemment_consultes" instead of the line's mode.
	 */
	fun trackLineSelectionRecent(lineDetail: PlansItemUiModel.LineDetail) {
		analyticsManager.trackEvent(
			eventCategory = planConsultEvent,
			eventAction = recentlyViewedSource,
			eventLabel = PlansTrackerKt.toTrackingName(lineDetail),
		)
		batchEventWrapper.trackUserEvent(
			eventName = checkedPlanEvent,
			eventBundle = mapOf(
				lineKey to lineDetail.id,
				modeKey to lineDetail.lineMode.modeLabel(),
			),
		)
	}
	
	fun trackLineSelectionScreen(activity: Activity?) {
	}
	
	/**
	 * Only the Idfm plan produces an event, labelled "plan_reseau_regional". The other three plans
	 * are matched and send nothing.
	 */
	fun trackMapSelection(genericMap: PlansItemUiModel.GenericMap) {
		when (genericMap.type) {
			NetworkPlan.Idfm -> {
				analyticsManager.trackEvent(
					eventCategory = plansSection,
					eventAction = linePlansSource,
					eventLabel = regionalNetworkPlan,
				)
			}

			NetworkPlan.Metro, NetworkPlan.Bus, NetworkPlan.Noctilien -> Unit
		}
	}
	
	/**
	 * Each track…Screen method below sends exactly one Piano page-display tag and nothing else.
	 */
	fun trackPlanAirportsDetailsScreen() {
		pianoAnalyticsManager.trackPageDisplay(
			PageDisplayTag.BjrAppNetworkMapsPageLoadViewMapAirportsMap,
		)
	}
	
	/**
	 * The label comes from NetworkPlan.modeLabel, so choosing Idfm is reported as "train".
	 */
	fun trackPlanChange(plan: NetworkPlan) {
		analyticsManager.trackEvent(
			eventCategory = plansSection,
			eventAction = filterAction,
			eventLabel = plan.modeLabel(),
		)
	}
	
	fun trackPlanDetailsScreen() {
		pianoAnalyticsManager.trackPageDisplay(
			PageDisplayTag.BjrAppNetworkMapsPageLoadViewMapLineMap,
		)
	}
	
	fun trackPlanRegionalTransportDetailsScreen() {
		pianoAnalyticsManager.trackPageDisplay(
			PageDisplayTag.BjrAppNetworkMapsPageLoadViewMapRegionalTransportNetworkMap,
		)
	}
	
	fun trackPlanScreen() {
		pianoAnalyticsManager.trackPageDisplay(
			PageDisplayTag.BjrAppNetworkMapsPageLoadViewHomeHomePage,
		)
	}
	
	fun trackPlanSearchScreen() {
		pianoAnalyticsManager.trackPageDisplay(
			PageDisplayTag.BjrAppSearchPageLoadResearchLineOrStationResearchLine,
		)
	}
	
	/**
	 * This records a screen view in the "homepage" content group under the "plans" screen name. It
	 * also sends the Batch event "app_visited_section" with "plans" as its positional second
	 * argument.
	 */
	fun trackPlansHomePage() {
		analyticsManager.trackScreenView(homeScreenView)
		batchEventWrapper.trackUserEvent(
			"app_visited_section",
			plansSection,
		)
	}
	
	/**
	 * trackScrollDown and trackScrollUp differ only in their label, "scroll_down" or "scroll_up".
	 */
	fun trackScrollDown() {
		analyticsManager.trackEvent(
			eventCategory = plansSection,
			eventAction = homepageSource,
			eventLabel = scrollDownAction,
		)
	}
	
	fun trackScrollUp() {
		analyticsManager.trackEvent(
			eventCategory = plansSection,
			eventAction = homepageSource,
			eventLabel = scrollUpAction,
		)
	}
	
	/**
	 * This overload handles the newer map model and always sends "checked_plan", even when the
	 * bundle is empty. For example, an EVENT plan named X gives {is_event_plan=true,
	 * event_label=X}, a REGIONAL plan gives {is_regional_plan=true}, and any other type gives {}.
	 */
	fun trackMapSelection(genericMap: PlansItemUiModel.GenericMapBff) {
		// Any is the value type so that Boolean flags and the String name can share one map.
		val map = buildMap<String, Any> {
			if(genericMap.planDescriptor.type == PlanDescriptor.Type.EVENT) {
				put(eventPlanKey, true)
				put(eventLabelKey, genericMap.planDescriptor.name)
			}
			
			if(genericMap.planDescriptor.type == PlanDescriptor.Type.REGIONAL) {
				put(regionalPlanKey, true)
			}
		}
		
		batchEventWrapper.trackUserEvent(
			eventName = checkedPlanEvent,
			eventBundle = map,
		)
		
		// The fallback mirrors the legacy overload: only Idfm sends the regional-plan event, and a
		// null fallback sends nothing.
		when (genericMap.planFallback) {
			NetworkPlan.Idfm -> {
				analyticsManager.trackEvent(
					eventCategory = plansSection,
					eventAction = linePlansSource,
					eventLabel = regionalNetworkPlan,
				)
			}

			NetworkPlan.Metro, NetworkPlan.Bus, NetworkPlan.Noctilien -> Unit

			null -> Unit
		}
	}
	
	/**
	 * The when is used as an expression without an else, so it must cover every NetworkPlan case
	 * for the code to compile.
	 */
	private fun NetworkPlan.modeLabel(): String = when (this) {
		NetworkPlan.Metro -> metroMode
		NetworkPlan.Idfm -> trainMode
		NetworkPlan.Bus -> busMode
		NetworkPlan.Noctilien -> noctilienMode
	}
	
	private fun BusinessMode.modeLabel(): String = when (this) {
		BusinessMode.BUS -> busMode
		else -> normalizedName.toLowerCaseLocalized()
	}
	
	/**
	 * Event keys and values are plain strings that the analytics backends receive as they are.
	 * Several of them have the same value, such as "plans" and "plans_des_lignes".
	 */
	companion object {
		private const val plansSection = "plans"
		private const val planConsultEvent = "consulter_plan"
		private const val linePlansAction = "plans_des_lignes"
		private const val filterAction = "filtre"
		private const val linePlansSource = "plans_des_lignes"
		private const val homepageSource = "homepage"
		private const val recentlyViewedSource = "recemment_consultes"
		private const val menuSource = "menu"
		private const val metroMode = "metro"
		private const val trainMode = "train"
		private const val busMode = "bus"
		private const val noctilienMode = "noctilien"
		private const val regionalNetworkPlan = "plan_reseau_regional"
		private const val scrollUpAction = "scroll_up"
		private const val scrollDownAction = "scroll_down"
		private const val checkedPlanEvent = "checked_plan"
		private const val lineKey = "line"
		private const val modeKey = "mode"
		private const val regionalPlanKey = "is_regional_plan"
		private const val eventPlanKey = "is_event_plan"
		private const val eventLabelKey = "event_label"
		private const val plansScreen = "plans"
		
		/**
		 * The screen view is built once and reused on each call to trackPlansHomePage.
		 */
		private val homeScreenView: TrackedScreenView = TrackedScreenView(
			contentGroup = homepageSource,
			screenName = plansScreen,
		)
	}
	
}
