/*
 * Sends analytics events and one screen view for the plans screens through the injected analytics
 * manager. Each public method turns a user action (map or line selection, plan filter change, menu
 * click, scroll) into a category, action and label triple. Most of these values come from the
 * companion constants. The line-selection methods build their label from the line detail. The
 * methods share no mutable state, so they can be called in any order.
 */
package fr.galrotec.feature.plans.tracker

import android.app.Activity
import fr.galrotec.feature.plans.model.NetworkPlan
import fr.galrotec.feature.plans.ui.model.PlansItemUiModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.model.TrackedScreenView
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import javax.inject.Inject

/**
 * Class that track the events for the "Plan" logic.
 */
class PlansTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
) {

    fun trackMapSelection(genericMap: PlansItemUiModel.GenericMap) {
        // Only the Idfm map produces an event, labelled as the regional network plan; the other
        // plan types send nothing.
        when (genericMap.type) {
            NetworkPlan.Idfm -> analyticsManager.trackEvent(plansCategory, linesPlansScreen, regionalNetworkPlanLabel)
            NetworkPlan.Bus, NetworkPlan.Metro, NetworkPlan.Noctilien -> Unit
        }
    }

    fun trackMapSelection(genericMap: PlansItemUiModel.GenericMapBff) {
        // Follows the same rule as the GenericMap overload but reads the fallback plan, and a null
        // fallback sends nothing.
        when (genericMap.planFallback) {
            NetworkPlan.Idfm -> analyticsManager.trackEvent(plansCategory, linesPlansScreen, regionalNetworkPlanLabel)
            NetworkPlan.Bus, NetworkPlan.Metro, NetworkPlan.Noctilien -> Unit
            null -> Unit
        }
    }

    fun trackFutureLinePlanMenuClick(label: String) {
        // The caller's label is sent unchanged, under the lines-plans category and the menu
        // source.
        analyticsManager.trackEvent(linesPlansCategory, menuSource, label)
    }

    fun trackLineSelection(lineDetail: PlansItemUiModel.LineDetail) {
        // The second field lowercases the normalized group name, while the label keeps it as
        // stored and lowercases only the code.
        val groupOfLineName = lineDetail.groupLinesNameNormalized.toLowerCaseLocalized()
        val label = lineDetail.lineTrackingLabel()
        analyticsManager.trackEvent(consultPlanAction, groupOfLineName, label)
    }

    fun trackLineSelectionRecent(lineDetail: PlansItemUiModel.LineDetail) {
        val label = lineDetail.lineTrackingLabel()
        // Uses the same label as trackLineSelection, but the second field names the recently
        // viewed list instead of the group.
        analyticsManager.trackEvent(consultPlanAction, recentlyViewedLabel, label)
    }

    /**
     * Accepts the activity, which may be null, and sends nothing.
     */
    fun trackLineSelectionScreen(activity: Activity?) = Unit

    fun trackPlanChange(plan: NetworkPlan) {
        // Idfm maps to the train label, and each other plan maps to a label with its own name.
        val label = when (plan) {
            NetworkPlan.Metro -> metroLabel
            NetworkPlan.Idfm -> trainLabel
            NetworkPlan.Bus -> busLabel
            NetworkPlan.Noctilien -> noctilienLabel
        }
        analyticsManager.trackEvent(plansCategory, filterLabel, label)
    }

    fun trackPlansHomePage() {
        // This is the class's only screen view, named after the homepage within the plans content
        // group.
        analyticsManager.trackScreenView(
            homepageScreenView,
        )
    }

    fun trackScrollDown() {
        // The two scroll events share the plans category and the homepage field and differ only in
        // their label.
        analyticsManager.trackEvent(plansCategory, homepageSource, scrollDownLabel)
    }

    fun trackScrollUp() {
        analyticsManager.trackEvent(plansCategory, homepageSource, scrollUpLabel)
    }

    companion object {
        private const val plansCategory = "plans"
        private const val consultPlanAction = "consulter_plan"
        private const val linesPlansScreen = "plans_des_lignes"
        private const val filterLabel = "filtre"
        private const val linesPlansCategory = "plans_des_lignes"
        private const val homepageSource = "homepage"
        private const val recentlyViewedLabel = "recemment_consultes"
        private const val menuSource = "menu"
        private const val metroLabel = "metro"
        private const val trainLabel = "train"
        private const val busLabel = "bus"
        private const val noctilienLabel = "noctilien"
        private const val regionalNetworkPlanLabel = "plan_reseau_regional"
        private const val scrollUpLabel = "scroll_up"
        private const val scrollDownLabel = "scroll_down"

        private val homepageScreenView = TrackedScreenView(
            screenName = homepageSource,
            contentGroup = plansCategory,
        )
    }
}
