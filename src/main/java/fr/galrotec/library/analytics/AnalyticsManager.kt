/*
 * Reports analytics to Firebase and forwards the user id to both Firebase and the Batch wrapper.
 * Every event is built as EventParameters, turned into a Bundle through ParametersBuilder and
 * logged with its name. Category, action and label events all share the single "uaevent" name.
 * Screen views are first checked against the last tracked view and dropped if identical. A new one
 * is then logged twice, once as Firebase's standard screen view and once as the custom
 * "screenView" event. Because the class is a singleton, the last-view state is shared by every
 * caller.
 */
package fr.galrotec.library.analytics

import androidx.annotation.VisibleForTesting
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import fr.galrotec.library.analytics.model.TrackedScreenView
import fr.galrotec.library.analytics.util.EventParameters
import fr.galrotec.library.analytics.util.setEventParameters
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AnalyticsManager @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val batchUserWrapper: BatchUserWrapper
) {
    /**
     * Tests can read this, but only trackScreenView writes it. It is compared with == to suppress
     * consecutive duplicates.
     */
    @VisibleForTesting
    internal var lastTrackedScreenView: TrackedScreenView? = null
        private set

    /**
     * A null id is passed unchanged to both Batch and Firebase, so both sides always receive the
     * same value.
     */
    fun setUserId(userId: String?) {
        Timber.d("[ANALYTICS] Set user id to `%s`", userId)
        batchUserWrapper.setUserIdentifier(userId)
        firebaseAnalytics.setUserId(userId)
    }

    fun trackUserProperty(name: String, value: String) {
        firebaseAnalytics.setUserProperty(name, value)
        Timber.d("[ANALYTICS] Set user property `%s` with value `%s`", name, value)
    }

    /**
     * The category is always sent, even when blank. The action is sent only if it is not blank,
     * and the label and tag only if they are neither null nor blank. For example,
     * trackEvent("menu", "", "open") logs "uaevent" with eventCategory=menu and eventLabel=open,
     * and no action.
     */
    fun trackEvent(eventCategory: String, eventAction: String, eventLabel: String? = null, tagId: String? = null) {
        val eventParameters = EventParameters { params ->
            params.setParam(EVENT_CATEGORY_PARAM, eventCategory)
            if (eventAction.isNotBlank()) {
                params.setParam(EVENT_ACTION_PARAM, eventAction)
            }

            if (!eventLabel.isNullOrBlank()) {
                params.setParam(EVENT_LABEL_PARAM, eventLabel)
            }

            if (!tagId.isNullOrBlank()) {
                params.setParam(TAG_ID_EVENT_PARAM, tagId)
            }
        }
        trackEvent(UA_EVENT_NAME, eventParameters)
    }

    /**
     * Every other tracking method ends up here, so this is the only point that reaches
     * firebaseAnalytics.logEvent.
     */
    fun trackEvent(eventName: String, eventParameters: EventParameters) {
        val bundle = ParametersBuilder().apply {
            setEventParameters(eventParameters)
        }.bundle
        firebaseAnalytics.logEvent(eventName, bundle)
        Timber.d("[ANALYTICS] Event `%s` logged with parameters %s", eventName, eventParameters)
    }

    fun trackScreenView(screenView: TrackedScreenView) {
        trackScreenView(screenView.screenName, screenView.contentGroup, screenView.tagId)
    }

    fun trackScreenView(screenName: String, contentGroup: String, tagId: String? = null) {
        val screenView = TrackedScreenView(screenName = screenName, contentGroup = contentGroup, tagId = tagId)
        // A view is skipped only when its name, content group and tag id all match the last one.
        // For example, ("home", "main") twice logs once, but a following ("home", "main", "t1")
        // logs again.
        if (lastTrackedScreenView == screenView) {
            Timber.d("[ANALYTICS] Screen view `%s` was already the last tracked screen view", screenView)
            return
        }
        // The state is updated before logging, so a failure while logging still blocks an
        // identical retry.
        lastTrackedScreenView = screenView

        trackEvent(FirebaseAnalytics.Event.SCREEN_VIEW, EventParameters { params ->
            params.setParam(FirebaseAnalytics.Param.SCREEN_NAME, screenView.screenName)
        })
        // In this event the tag id is set only when it is non-null and not blank, while the name
        // and content group are always set.
        trackEvent(SCREEN_VIEW_EVENT, EventParameters { params ->
            screenView.tagId?.let {
                if (it.isNotBlank()) {
                    params.setParam(TAG_ID_PARAM, screenView.tagId)
                }
            }
            params.setParam(SCREEN_NAME_PARAM, screenView.screenName)
            params.setParam(CONTENT_GROUP_PARAM, screenView.contentGroup)
        })
    }

    /**
     * TAG_ID_PARAM and TAG_ID_EVENT_PARAM hold the same "tagId" key. The content group is reported
     * under "contentGrouping1".
     */
    companion object {
        private const val SCREEN_VIEW_EVENT = "screenView"
        private const val TAG_ID_PARAM = "tagId"
        private const val SCREEN_NAME_PARAM = "screenName"
        private const val CONTENT_GROUP_PARAM = "contentGrouping1"
        private const val UA_EVENT_NAME = "uaevent"
        private const val TAG_ID_EVENT_PARAM = "tagId"
        private const val EVENT_CATEGORY_PARAM = "eventCategory"
        private const val EVENT_ACTION_PARAM = "eventAction"
        private const val EVENT_LABEL_PARAM = "eventLabel"
    }
}
