/*
 * Returns true only for the route search and transit details screens.
 */
package fr.galrotec.feature.itineraries.navigation

fun RouteScreen.shouldShowStatusBar(): Boolean {
    return this is RouteScreen.RouteSearch || this is RouteScreen.TransitDetails
}
