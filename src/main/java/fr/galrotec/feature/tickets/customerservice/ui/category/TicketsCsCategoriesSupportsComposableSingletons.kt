/*
 * Renders the supports category list the same way as the pass one: a Material Surface around a
 * call to success. That call gets a one-item list with the INSTALLATION entry, a no-op click
 * handler and horizontal padding from the theme spacing.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import kotlin.collections.listOf

@Composable
private fun renderSupportsCategories() {
    Surface {
        // The item fields match those in the pass list exactly, so both calls receive identical
        // data and differ only in the composable that takes it.
        success(
            uiModel = listOf(
                CsCategoryItemUiModel(
                    type = CsCategoryDematTypeDomain.INSTALLATION,
                    title = R.string.tickets_troubleshooting_installation_title,
                    needSTUID = false,
                    hasMagicLink = true,
                    hasAVideoHelp = false,
                )
            ),
            onItemClick = {},
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u1),
        )
    }
}
