package fr.galrotec.feature.tickets.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import fr.galrotec.designcompose.theme.IdfmRawColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R

// Written from the customer-service card preview (TicketsCsCardContainer.kt), its only caller.

/** The kinds of titled card; each names the string resource of its title. */
enum class TicketsListCardTypeUiModel(@StringRes val titleRes: Int) {
    TICKETS_LIST(R.string.tickets_home_tickets_title),
}

/** A card with its type's title above the given content. */
@Composable
fun TicketsCsCardCompose(
    title: TicketsListCardTypeUiModel,
    isIdfm: Boolean,
    content: @Composable () -> Unit,
) {
    Surface(shape = MaterialTheme.shapes.extraSmall) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(title.titleRes),
                style = MaterialTheme.typography.headlineSmall,
                color = if (isIdfm) IdfmRawColor.buttonPrimary else MaterialTheme.colorScheme.onSurface,
            )
            content()
        }
    }
}

/** The first [words] words of the preview placeholder text. */
fun addPreviewLorem(words: Int): String = LoremIpsum(words).values.joinToString(" ")
