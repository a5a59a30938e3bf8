/*
 * Holds two composable lambdas as values of a nested object, so each is built once and every
 * reader gets the same instance. The first renders a menu section with five fixed entries
 * (account, history, NLP contracts, questions, customer service). The second renders only the
 * questions entry on its own. All click handlers are empty, so tapping an entry here does nothing.
 */
package fr.galrotec.feature.tickets.menu.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.menu.model.MenuSectionUiModel

/**
 * This class is responsible for creating and composing Singleton Composable Functions to avoid multiple instances
 *
 */
internal object ComposableSingletons {
    /**
     * This class is responsible for creating and composing Singleton Composable Functions to avoid multiple instances
     *
     */
    object TicketsMenuFragmentKt {
        /**
         * Create the Singleton Composable Functions to avoid multiple instances
         */
        val menuSectionLambda = @Composable {
            // List order sets the order in which the entries are passed. No header resource is
            // given, so headerResId keeps its default of null. The modifier adds spacing.u1 of
            // padding on the left and right only.
            MenuSection(
                menuUiModel = MenuSectionUiModel(
                    items = listOf(
                        MenuSectionUiModel.ItemUiModel(
                            titleResId = R.string.tickets_menu_account,
                            descriptionResId = R.string.tickets_menu_account_description,
                            iconResId = R.drawable.ic_idfm,
                            onMenuClicked = {}
                        ),
                        MenuSectionUiModel.ItemUiModel(
                            titleResId = R.string.tickets_menu_history,
                            descriptionResId = R.string.tickets_menu_history_description,
                            iconResId = R.drawable.ic_history,
                            onMenuClicked = {}
                        ),
                        MenuSectionUiModel.ItemUiModel(
                            titleResId = R.string.tickets_menu_nlp_contracts_title,
                            descriptionResId = R.string.tickets_menu_nlp_contracts_description,
                            iconResId = R.drawable.ic_tickets_navigo_liberte_plus,
                            onMenuClicked = {}
                        ),
                        MenuSectionUiModel.ItemUiModel(
                            titleResId = R.string.tickets_menu_questions,
                            descriptionResId = R.string.tickets_menu_questions_description,
                            iconResId = R.drawable.ic_chat,
                            onMenuClicked = {}
                        ),
                        MenuSectionUiModel.ItemUiModel(
                            titleResId = R.string.tickets_menu_customer_service,
                            descriptionResId = R.string.tickets_menu_customer_service_description,
                            iconResId = R.drawable.ic_customer_service,
                            onMenuClicked = {}
                        )
                    )
                ),
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u1)
            )
        }
        /**
         * Uses the same resources as the fourth entry above, but goes straight to MenuItem with no
         * section around it. Changing one of the two copies does not change the other.
         */
        val questionsItemLambda = @Composable {
            MenuItem(
                model = MenuSectionUiModel.ItemUiModel(
                    titleResId = R.string.tickets_menu_questions,
                    descriptionResId = R.string.tickets_menu_questions_description,
                    iconResId = R.drawable.ic_chat,
                    onMenuClicked = {}
                )
            )
        }
    }
}
