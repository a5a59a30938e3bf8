/*
 * Sends analytics for the plans feature through the injected AnalyticsManager. It sends one fixed
 * screen view for the plans home page, and events made of a category, an action and a label.
 * Labels come from the companion constants or, for line selections, from toTrackingLabel.
 * trackPlanChange and trackMapSelection choose their label with an exhaustive when over
 * NetworkPlan, and return early without sending anything for plans they leave out.
 */
package fr.bramero.feature.plans.tracker

import android.app.Activity
import fr.bramero.feature.plans.model.NetworkPlan
import fr.bramero.feature.plans.ui.model.PlansItemUiModel
import fr.bramero.library.analytics.AnalyticsManager
import fr.bramero.library.analytics.model.TrackedScreenView
import fr.bramero.library.core.extension.toLowerCaseLocalized
import javax.inject.Inject

class PlansTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager
) {

    fun trackPlansHomePage() = analyticsManager.trackScreenView(HOME_SCREEN_VIEW)

    /**
     * The action is the group name after toLowerCaseLocalized, so lines in the same group share an
     * action and differ only by the label from toTrackingLabel.
     */
    fun trackLineSelection(
        line: PlansItemUiModel.LineDetail
    ) = analyticsManager.trackEvent(
        ACTION_CONSULT_PLAN,
        line.groupLinesNameNormalized.toLowerCaseLocalized(), // action
        line.toTrackingLabel() // libelle
    )

    fun trackLineSelectionScreen(activity: Activity?) = Unit

    /**
     * Same category and label as trackLineSelection, but the action is the fixed recently-viewed
     * constant, so picks from the recent list stay separate from picks inside a group.
     */
    fun trackLineSelectionRecent(
        line: PlansItemUiModel.LineDetail
    ) = analyticsManager.trackEvent(
        ACTION_CONSULT_PLAN,
        RECENTLY_VIEWED, // action
        line.toTrackingLabel() // libelle
    )

    /**
     * A return inside the argument exits trackPlanChange before trackEvent runs, so RugbyWC2023
     * and SummerDisruptions send nothing at all. Because the when is exhaustive, adding a
     * NetworkPlan value breaks compilation until it gets a branch here.
     */
    fun trackPlanChange(
        plan: NetworkPlan
    ): Unit = analyticsManager.trackEvent(
        CATEGORY_PLANS,
        FILTER, // action
        when (plan) {
            NetworkPlan.Metro -> PLAN_METRO
            NetworkPlan.Idfm -> PLAN_RER_TRANSILIEN
            NetworkPlan.Bus -> PLAN_BUS
            NetworkPlan.Noctilien -> PLAN_NOCTILIEN
            // On ne trace pas
            NetworkPlan.RugbyWC2023 -> return
            // On ne trace pas
            NetworkPlan.SummerDisruptions -> return
        }
    )

    /**
     * Covers the plans that trackPlanChange skips, with LINE_PLANS_EVENT as the action. Metro, Bus
     * and Noctilien return before trackEvent, so selecting them as a generic map sends nothing.
     */
    fun trackMapSelection(
        map: PlansItemUiModel.GenericMap
    ): Unit = analyticsManager.trackEvent(
        CATEGORY_PLANS,
        LINE_PLANS_EVENT, // action
        when (map.type) {
            NetworkPlan.Idfm -> FUTURE_LINE_PLANS_NAME
            NetworkPlan.RugbyWC2023 -> RUGBY_WORLD_CUP_2023_PLAN
            NetworkPlan.SummerDisruptions -> PLAN_TRAVAUX
            // les autres cartes ne sont pas tracées
            NetworkPlan.Metro,
            NetworkPlan.Bus,
            NetworkPlan.Noctilien -> return
        }
    )

    /**
     * Here LINE_PLANS_EVENT is the category rather than the action, and the caller's label is sent
     * unchanged.
     */
    fun trackFutureLinePlanMenuClick(
        label: String
    ) = analyticsManager.trackEvent(
        LINE_PLANS_EVENT,
        MENU, // action
        label // libelle
    )

    /**
     * Both scroll events share the plans category and homepage action, so only the label gives the
     * direction.
     */
    fun trackScrollUp() = analyticsManager.trackEvent(CATEGORY_PLANS, HOMEPAGE, SCROLL_UP)
    fun trackScrollDown() = analyticsManager.trackEvent(CATEGORY_PLANS, HOMEPAGE, SCROLL_DOWN)

    companion object {
        private const val CATEGORY_PLANS = "plans"
        private const val ACTION_CONSULT_PLAN = "consulter_plan"

        private const val LINE_PLANS_NAME = "plans_des_lignes"
        private const val FILTER = "filtre"
        private const val LINE_PLANS_EVENT = "plans_des_lignes"

        private const val HOMEPAGE = "homepage"
        private const val RECENTLY_VIEWED = "recemment_consultes"
        private const val MENU = "menu"

        private const val PLAN_METRO = "metro"
        private const val PLAN_RER_TRANSILIEN = "train"
        private const val PLAN_BUS = "bus"
        private const val PLAN_NOCTILIEN = "noctilien"
        private const val FUTURE_LINE_PLANS_NAME = "plan_reseau_regional"
        private const val PLAN_TRAVAUX = "plan_des_travaux"
        private const val RUGBY_WORLD_CUP_2023_PLAN = "plan_cdm_rugby"

        private const val SCROLL_UP = "scroll_up"
        private const val SCROLL_DOWN = "scroll_down"
        // Built once, so every trackPlansHomePage call sends the same screen view object.
        private val HOME_SCREEN_VIEW = TrackedScreenView(HOMEPAGE, CATEGORY_PLANS)
    }
}

/**
 * Only the code is passed through toLowerCaseLocalized and the regex. The group name is inserted
 * as it is. Every character outside ASCII letters and digits becomes an underscore, accented
 * letters included. For example, group name "tram" with code "t3 a" gives "tram_t3_a". The regex
 * is compiled again on each call.
 */
internal fun PlansItemUiModel.LineDetail.toTrackingLabel() = "${groupLinesNameNormalized}_${code.toLowerCaseLocalized().replace("[^A-Za-z0-9]".toRegex(), "_")}"
