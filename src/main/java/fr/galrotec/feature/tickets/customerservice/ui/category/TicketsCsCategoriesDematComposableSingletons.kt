/*
 * Renders the demat category list inside a Material Surface by handing csCategoriesDematSuccess a
 * fixed model built in place. The model has three sections (technical, save/restore and others),
 * each titled by its own string resource. Each section holds one identical INSTALLATION item, so
 * all three pass the same row data under different headers. Clicks go to an empty lambda, and the
 * only layout input is horizontal padding taken from the theme's spacing.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategorySectionDematUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategorySectionUiModel
import androidx.compose.material3.MaterialTheme
import kotlin.collections.listOf

/**
 * Private and parameterless, so every value comes from literals and string resources and each
 * composition builds the same model again with no remembered state.
 */
@Composable
private fun renderDematCategories() {
    // Surface wraps the content so it draws on the Material theme's surface colour and gets a
    // matching content colour, instead of showing whatever sits behind it.
    Surface {
        // Named arguments keep each section in its own slot, and each items list is built
        // separately with no shared instance, so changing one section's list leaves the other two
        // as they are.
        csCategoriesDematSuccess(
            uiModel = CsCategorySectionDematUiModel(
                sectionTechnical = CsCategorySectionUiModel(
                    title = R.string.tickets_troubleshooting_section_demat_technical_title,
                    items = listOf(
                        CsCategoryItemUiModel(
                            type = CsCategoryDematTypeDomain.INSTALLATION,
                            title = R.string.tickets_troubleshooting_installation_title,
                            needSTUID = false,
                            hasMagicLink = true,
                            hasAVideoHelp = false,
                        )
                    )
                ),
                sectionRestoreSave = CsCategorySectionUiModel(
                    title = R.string.tickets_troubleshooting_section_demat_save_restore_title,
                    items = listOf(
                        CsCategoryItemUiModel(
                            type = CsCategoryDematTypeDomain.INSTALLATION,
                            title = R.string.tickets_troubleshooting_installation_title,
                            needSTUID = false,
                            hasMagicLink = true,
                            hasAVideoHelp = false,
                        )
                    )
                ),
                sectionOthers = CsCategorySectionUiModel(
                    title = R.string.tickets_troubleshooting_section_demat_others_title,
                    items = listOf(
                        CsCategoryItemUiModel(
                            type = CsCategoryDematTypeDomain.INSTALLATION,
                            title = R.string.tickets_troubleshooting_installation_title,
                            needSTUID = false,
                            hasMagicLink = true,
                            hasAVideoHelp = false,
                        )
                    )
                )
            ),
            onItemClick = {},
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u1),
        )
    }
}
