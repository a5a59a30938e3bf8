/*
 * When the model is the visible variant, builds a web intent for its URL with a fixed theme,
 * starts it from the fragment, then records the click through the fragment's route tracker.
 */
package fr.galrotec.feature.route.search.ui

import android.content.Context
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.model.RouteFeedbackButtonUiModel
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.extras.WebExtras

/** Opens the Typeform feedback page and tracks the click. */
internal class FeedbackWebLauncher(
    private val model: RouteFeedbackButtonUiModel,
    private val fragment: RouteSearchFragment,
) : () -> Unit {

    override fun invoke() {
        if (model is RouteFeedbackButtonUiModel.Visible) {
            // Without a context, as when the fragment is detached, the page does not open and the
            // click is not tracked.
            fragment.context?.let { context: Context ->
                fragment.startActivity(
                    CommonIntents.openWeb(
                        context,
                        WebExtras(
                            model.typeformUrl,
                            style = R.style.Theme_Ratp_NewBlue
                        )
                    )
                )
                fragment.routeTracker.trackRouteFeedbackClick()
            }
        }
    }
}
