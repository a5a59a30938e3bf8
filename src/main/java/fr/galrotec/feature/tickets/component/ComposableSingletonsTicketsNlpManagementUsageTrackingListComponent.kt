/*
 * Gathers composable lambdas with fixed content, one for each part of the usage tracking list.
 * Each lambda builds its UI model from hard-coded French text, drawable ids and string resource
 * ids, then hands that model straight to a single list composable. The lambdas share no state and
 * can be invoked in any order.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.model.TextContent

/** Shared composable content for the usage tracking list parts. */
internal object ComposableSingletonsTicketsNlpManagementUsageTrackingListComponent {
    /**
     * The segment line takes its height from the theme sizing scale (u3) rather than from a
     * literal dp value.
     */
    internal val segmentLine: @Composable () -> Unit = {
        val modifier = Modifier.height(MaterialTheme.sizing.u3)
        nlpManagementUsageTrackingSegmentLine(modifier)
    }

    internal val dayHeader: @Composable () -> Unit = {
        NlpUsageTrackingDayHeader(
            date = "Dimanche 2 Mai",
            totalPrice = "3,98 \u20ac",
        )
    }

    internal val singleSegmentTrip: @Composable () -> Unit = {
        val segment =
            NlpUsageTrackingSegmentUiModel(
                iconId = R.drawable.ic_nlp_usage_bus_tram,
                time = "12:40",
                label = "Trajet Bus/Tram",
                price = "1,99 \u20ac",
            )
        NlpUsageTrackingSingleSegmentTrip(segment)
    }

    /**
     * The first segment carries every field: a metro icon, a time, a station label and a price.
     */
    internal val twoSegmentTrip: @Composable () -> Unit = {
        val segmentOne =
            NlpUsageTrackingSegmentUiModel(
                iconId = R.drawable.ic_generic_metro_no_bg,
                time = "17:45",
                label = "Charles de Gaulle - Etoile",
                price = "1,99 \u20ac",
            )
        val segmentTwo = NlpUsageTrackingSegmentUiModel(time = "18:02", label = "Nation")
        NlpUsageTrackingTwoSegmentTrip(segmentOne, segmentTwo)
    }

    /**
     * The button text is wrapped in TextContent.TextResource, while the description is passed as a
     * bare string resource id; onClick is empty, so the button does nothing.
     */
    internal val footer: @Composable () -> Unit = {
        val button =
            RssButtonUiModel(
                content =
                    RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.tickets_nlp_management_contract_usage_tracking_footer_title),
                    ),
                size = RssButtonSizeUiModel.BIG,
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = {},
            )
        NlpUsageTrackingFooter(
            buttonUiModel = button,
            labelRes = R.string.tickets_nlp_management_contract_usage_tracking_footer_description,
        )
    }
}
