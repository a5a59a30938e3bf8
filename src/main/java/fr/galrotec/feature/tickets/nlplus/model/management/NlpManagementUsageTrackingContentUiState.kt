/*
 * Models a screen's contents as one of four closed states: loading, error, empty, or content,
 * where content lists days, each holding its priced trips and a header, plus a footer with a
 * button model.
 */
package fr.galrotec.feature.tickets.nlplus.model.management

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R

/**
 * Because the interface is sealed, a when over these four states can be exhaustive without an else
 * branch.
 */
sealed interface NlpManagementUsageTrackingContentUiState {

    data class Content(
        val days: List<Day>,
        val footer: Footer,
    ) : NlpManagementUsageTrackingContentUiState {

        data class Day(
            val header: Header,
            val trips: List<Trip>,
        ) {

            data class Header(
                val date: String,
                val totalPrice: String,
            )
        }

        /**
         * Only price and startSegment are required; by default a trip has no end segment, an empty
         * connections label and list, and isContentVisible false.
         */
        data class Trip(
            val price: String,
            val startSegment: Segment,
            val endSegment: Segment? = null,
            val connectionsLabel: String = "",
            val connections: List<Segment> = emptyList(),
            val isContentVisible: Boolean = false,
        ) {

            /**
             * iconId defaults to null, so a segment can be built from time and label alone.
             */
            data class Segment(
                @param:DrawableRes val iconId: Int? = null,
                val time: String,
                val label: String,
            )
        }

        data class Footer(
            val priceButtonUiModel: RssButtonUiModel,
            @param:StringRes val descriptionId: Int = R.string.tickets_nlp_management_contract_usage_tracking_footer_description,
        )
    }

    /**
     * Both texts default to fixed string resources, so Empty() needs no arguments.
     */
    data class Empty(
        @param:StringRes val titleId: Int = R.string.tickets_nlp_management_contract_usage_tracking_empty_title,
        @param:StringRes val descriptionId: Int = R.string.tickets_nlp_management_contract_usage_tracking_empty_description,
    ) : NlpManagementUsageTrackingContentUiState

    data object Loading : NlpManagementUsageTrackingContentUiState

    data class Error(
        @param:StringRes val titleId: Int = R.string.common_error_happened,
        @param:StringRes val descriptionId: Int =
            R.string.tickets_nlp_management_contract_usage_tracking_error_occurred_description,
        val button: RssButtonUiModel,
    ) : NlpManagementUsageTrackingContentUiState
}
