/*
 * Closed set of destinations a tickets menu entry can open, each a stateless singleton, so a when
 * over them can be exhaustive.
 */
package fr.galrotec.feature.tickets.menu.model

sealed interface MenuNavigation {
    data object PriceZoneMap : MenuNavigation

    data object History : MenuNavigation

    data object Account : MenuNavigation

    data object FrequentlyAskedQuestions : MenuNavigation

    data object CustomerService : MenuNavigation
}
