/*
 * Groups the navigation callbacks for the three customer-service category screens, building each
 * group from the same NavController and that screen's generated directions companion. All three
 * groups are created eagerly at construction, so one instance serves the supports, digital-ticket
 * and pass screens.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.category.TicketsCsCategoriesDematFragmentDirections
import fr.galrotec.feature.tickets.customerservice.ui.category.TicketsCsCategoriesPassFragmentDirections
import fr.galrotec.feature.tickets.customerservice.ui.category.TicketsCsCategoriesSupportsFragmentDirections

class CsCategoriesNavigationActions(navController: NavController) {

    val supports = CsCategoriesSupportsNavigationActions(
        navController,
        TicketsCsCategoriesSupportsFragmentDirections
    )

    val demat = CsCategoriesDematNavigationActions(
        navController,
        TicketsCsCategoriesDematFragmentDirections
    )

    val pass = CsCategoriesPassNavigationActions(
        navController,
        TicketsCsCategoriesPassFragmentDirections
    )
}
