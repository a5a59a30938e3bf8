package fr.galrotec.feature.route.search.ui

/** Forwards the tooltip feedback flag to the fragment. */
internal class TooltipFeedbackHandler(private val fragment: RouteSearchFragment) : (Boolean) -> Unit {

    /**
     * Returns whatever the fragment returns; no state is kept here.
     */
    override fun invoke(showTooltip: Boolean) = fragment.onShowTooltipFeedback(showTooltip)
}
