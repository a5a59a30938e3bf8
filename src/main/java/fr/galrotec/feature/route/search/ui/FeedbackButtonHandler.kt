package fr.galrotec.feature.route.search.ui

import fr.galrotec.feature.route.model.RouteFeedbackButtonUiModel

/** Forwards feedback button state changes to the fragment. */
internal class FeedbackButtonHandler(private val fragment: RouteSearchFragment) :
    (RouteFeedbackButtonUiModel) -> Unit {

    /**
     * Every state is forwarded, including non-visible ones, so the fragment sees each change.
     */
    override fun invoke(feedbackButton: RouteFeedbackButtonUiModel) {
        fragment.onFeedbackButtonChange(feedbackButton)
    }
}
