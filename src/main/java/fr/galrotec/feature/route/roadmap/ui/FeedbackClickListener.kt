/*
 * Click handler that opens the feedback form URL from the model in a web screen with a fixed
 * theme, then reports the feedback click through the fragment's route tracker.
 */
package fr.galrotec.feature.route.roadmap.ui

import android.content.Context
import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.model.RouteFeedbackButtonUiModel
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.extras.WebExtras

internal class FeedbackClickListener(
    private val model: RouteFeedbackButtonUiModel,
    private val context: Context,
    private val fragment: RoadmapFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        // Only valid when the model is Visible; any other subtype makes this cast throw.
        val webExtras = WebExtras(
            url = (model as RouteFeedbackButtonUiModel.Visible).typeformUrl,
            theme = R.style.Theme_Ratp_NewBlue
        )
        context.startActivity(CommonIntents.openWeb(context, webExtras))
        // Tracking runs only after startActivity returns, so it is skipped if starting the
        // activity throws.
        fragment.routeTracker.trackRoadmapFeedbackClick()
    }
}
