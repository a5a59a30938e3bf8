/*
 * Reports the NPS rating flow to AnalyticsManager as screen views and events, and mirrors the
 * score to Batch as a user event and a profile attribute. The class keeps no state, so each method
 * can be called alone. The first step puts the tapped action in the label, with the NPS source as
 * category. The positive and negative second steps swap this: the action goes in the category and
 * the score in the label.
 */
package fr.galrotec.feature.rating.tracker

import com.batch.android.Batch
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.model.TrackedScreenView
import javax.inject.Inject

/**
 * Analytics and Batch events for the NPS flow.
 *
 * The screenview and event names carry the step prefix followed by the trigger name; the score and
 * the tapped action are sent as separate values through [AnalyticsManager.trackEvent].
 */
class RatingTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper,
) {

    /**
     * Stores the score as a Long under the lastScore attribute. The editor's changes only reach
     * the profile once save() is called.
     */
    fun setNpsAttribute(score: Int) {
        val profileEditor = Batch.Profile.editor()
        profileEditor.setAttribute(LAST_SCORE_ATTRIBUTE, score.toLong())
        profileEditor.save()
    }

    /**
     * The score is the only value sent to both analytics and Batch. For triggerName "order" and
     * score 9, the action is "pop_in_nps_1_order" with label "9", and the Batch bundle is
     * rate="9", trigger_name="order".
     */
    fun trackNumberClicked(triggerName: String, score: Int) {
        analyticsManager.trackEvent(
            eventCategory = NPS_SOURCE,
            eventAction = "$RECOMMENDATION_TRACK_PREFIX$triggerName",
            eventLabel = score.toString(),
        )
        batchEventWrapper.trackUserEvent(
            eventName = NPS_TRIGGER_EVENT,
            eventBundle = mapOf(
                RATE_KEY to score.toString(),
                TRIGGER_NAME_KEY to triggerName,
            ),
        )
    }

    /**
     * For triggerName "order", the screen is named "pop_in_nps_1_order" in content group
     * pop_in_nps.
     */
    fun trackRecommendationScreen(triggerName: String) {
        analyticsManager.trackScreenView(
            TrackedScreenView(
                screenName = "${RECOMMENDATION_PREFIX}${triggerName}",
                contentGroup = NPS_SOURCE,
            ),
        )
    }

    /**
     * First-step close and later carry no score; the label holds the action word instead.
     */
    fun trackRecommendationClose(triggerName: String) {
        analyticsManager.trackEvent(
            eventCategory = NPS_SOURCE,
            eventAction = "$RECOMMENDATION_TRACK_PREFIX$triggerName",
            eventLabel = CLOSE_ACTION,
        )
    }

    fun trackRecommendationLater(triggerName: String) {
        analyticsManager.trackEvent(
            eventCategory = NPS_SOURCE,
            eventAction = "$RECOMMENDATION_TRACK_PREFIX$triggerName",
            eventLabel = LATER_ACTION,
        )
    }

    fun trackPositiveScreen(triggerName: String) {
        analyticsManager.trackScreenView(
            TrackedScreenView(
                screenName = "${POSITIVE_PREFIX}${triggerName}",
                contentGroup = NPS_SOURCE,
            ),
        )
    }

    /**
     * Here the category is noter_appli and the label is the score, so the NPS source is not sent.
     * For score 10 and triggerName "order", the action is "pop_in_nps_2_notation_order".
     */
    fun trackRateClick(triggerName: String, score: Int) {
        analyticsManager.trackEvent(
            eventAction = "$POSITIVE_TRACK_PREFIX$triggerName",
            eventLabel = score.toString(),
            eventCategory = RATE_ACTION,
        )
    }

    fun trackPositiveViewClose(triggerName: String, score: Int) {
        analyticsManager.trackEvent(
            eventAction = "$POSITIVE_TRACK_PREFIX$triggerName",
            eventLabel = score.toString(),
            eventCategory = CLOSE_ACTION,
        )
    }

    fun trackPositiveViewLater(triggerName: String, score: Int) {
        analyticsManager.trackEvent(
            eventAction = "$POSITIVE_TRACK_PREFIX$triggerName",
            eventLabel = score.toString(),
            eventCategory = LATER_ACTION,
        )
    }

    /**
     * Screen shown on the comment branch, for example "pop_in_nps_2_commentaire_order".
     */
    fun trackNegativeScreen(triggerName: String) {
        analyticsManager.trackScreenView(
            TrackedScreenView(
                screenName = "${NEGATIVE_PREFIX}${triggerName}",
                contentGroup = NPS_SOURCE,
            ),
        )
    }

    /**
     * Category laisser_commentaire with the score as label, matching the positive step's layout.
     */
    fun trackFeedbackClick(triggerName: String, score: Int) {
        analyticsManager.trackEvent(
            eventAction = "$NEGATIVE_TRACK_PREFIX$triggerName",
            eventLabel = score.toString(),
            eventCategory = COMMENT_ACTION,
        )
    }

    fun trackNegativeViewClose(triggerName: String, score: Int) {
        analyticsManager.trackEvent(
            eventAction = "$NEGATIVE_TRACK_PREFIX$triggerName",
            eventLabel = score.toString(),
            eventCategory = CLOSE_ACTION,
        )
    }

    fun trackNegativeViewLater(triggerName: String, score: Int) {
        analyticsManager.trackEvent(
            eventAction = "$NEGATIVE_TRACK_PREFIX$triggerName",
            eventLabel = score.toString(),
            eventCategory = LATER_ACTION,
        )
    }

    companion object {
        // Source commune à toutes les vues du parcours NPS.
        private const val NPS_SOURCE = "pop_in_nps"

        /**
         * Screen-name prefixes and event-action prefixes hold the same strings but are separate
         * constants. Editing one set changes only screen names or only event actions.
         */
        private const val RECOMMENDATION_PREFIX = "pop_in_nps_1_"
        private const val POSITIVE_PREFIX = "pop_in_nps_2_notation_"
        private const val NEGATIVE_PREFIX = "pop_in_nps_2_commentaire_"

        private const val RECOMMENDATION_TRACK_PREFIX = "pop_in_nps_1_"
        private const val POSITIVE_TRACK_PREFIX = "pop_in_nps_2_notation_"
        private const val NEGATIVE_TRACK_PREFIX = "pop_in_nps_2_commentaire_"

        /**
         * French action words, sent as the label on the first step and as the category on the
         * second step.
         */
        private const val CLOSE_ACTION = "fermer"
        private const val LATER_ACTION = "plus_tard"
        private const val RATE_ACTION = "noter_appli"
        private const val COMMENT_ACTION = "laisser_commentaire"

        private const val LAST_SCORE_ATTRIBUTE = "lastScore"

        // Événement Batch et ses attributs : `{rate:X, trigger_name:Y}`.
        private const val NPS_TRIGGER_EVENT = "nps_trigger"
        /**
         * Both bundle values are strings; the score is converted with toString() before sending.
         */
        private const val RATE_KEY = "rate"
        private const val TRIGGER_NAME_KEY = "trigger_name"
    }
}
