/*
 * Renders the pass category list inside a Material Surface by passing csCategoriesPassSuccess a
 * flat list holding one INSTALLATION item. The list has no section headers, clicks go to an empty
 * lambda, and the only layout input is horizontal padding from the theme spacing.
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
private fun renderPassCategories() {
    Surface {
        // Unlike the demat call, uiModel here is a plain list of items rather than sections, and
        // the empty click lambda means tapping a row triggers nothing.
        csCategoriesPassSuccess(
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
