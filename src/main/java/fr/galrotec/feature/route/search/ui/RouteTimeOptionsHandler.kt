/*
 * Passes each time-options value, including null, to the fragment unchanged.
 */
package fr.galrotec.feature.route.search.ui

import fr.galrotec.feature.route.options.time.model.RouteTimeOptions

internal class RouteTimeOptionsHandler(private val fragment: RouteSearchFragment) : (RouteTimeOptions?) -> Unit {

    override fun invoke(options: RouteTimeOptions?) {
        fragment.onRouteTimeOptionsChange(options)
    }
}
