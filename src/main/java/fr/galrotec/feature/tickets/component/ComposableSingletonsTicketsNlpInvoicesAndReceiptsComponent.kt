/*
 * Fixed sample data for the invoices and receipts card composables is held as lambdas in one
 * object. The column lambda stacks four expandable cards with identical titles and amounts. They
 * differ only in their description: none, then the medium, normal and high traffic-situation
 * colours. The first three cards get empty body lambdas, and only the last one carries the notice
 * lambda as its body. All text is hard-coded strings, and only the notice button icon comes from a
 * resource.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import fr.galrotec.designcompose.theme.TrafficSituationColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.model.TextContent

/**
 * Shared composable lambdas of the invoices and receipts component: a column of
 * sample expandable cards, their (mostly empty) contents and a sample notice.
 */
internal object ComposableSingletonsTicketsNlpInvoicesAndReceiptsComponent {
    /**
     * There are three separate empty bodies, so each of the first three cards receives its own
     * lambda instance, even though all of them render nothing.
     */
    val lambdaEmptyCard: @Composable () -> Unit = {}

    val lambdaEmptyMediumCard: @Composable () -> Unit = {}

    val lambdaEmptyNormalCard: @Composable () -> Unit = {}

    /**
     * The button content pairs a text label with the drawable icon at END gravity. Its click
     * handler does nothing, so tapping the sample button has no effect.
     */
    val lambdaNoticeButton: @Composable () -> Unit = {
        NlpInvoiceNotice(
            "Notice title",
            "Notice description",
            RssButtonUiModel(
                RssButtonContentUiModel.TextAndIcon(
                    TextContent.TextString("Notice button label"),
                    RssButtonIconUiModel(R.drawable.ic_open_in_new_app, IconGravityUiModel.END)
                ),
                onClick = {}
            )
        )
    }

    /**
     * The four cards are spaced apart by the u3 spacing token.
     */
    val lambdaInvoicesColumn: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u3)
        ) {
            // This is the only card built with a null description instead of a description model.
            NlpInvoicesReceiptsExpandableCard(
                "Invoice card title",
                null,
                "15,98 €",
                lambdaEmptyCard
            )
            // This card and the two below it share the same description text and differ only in
            // their TrafficSituationColor value.
            NlpInvoicesReceiptsExpandableCard(
                "Invoice card title",
                NlpInvoicesReceiptsDescriptionUiModel(
                    "Invoice card description",
                    TrafficSituationColor.medium
                ),
                "15,98 €",
                lambdaEmptyMediumCard
            )
            NlpInvoicesReceiptsExpandableCard(
                "Invoice card title",
                NlpInvoicesReceiptsDescriptionUiModel(
                    "Invoice card description",
                    TrafficSituationColor.normal
                ),
                "15,98 €",
                lambdaEmptyNormalCard
            )
            // This is the only card that sets initiallyExpanded to true, and the only one whose
            // body has content: the sample notice.
            NlpInvoicesReceiptsExpandableCard(
                "Invoice card title",
                NlpInvoicesReceiptsDescriptionUiModel(
                    "Invoice card description",
                    TrafficSituationColor.high
                ),
                "15,98 €",
                lambdaNoticeButton,
                initiallyExpanded = true
            )
        }
    }
}
