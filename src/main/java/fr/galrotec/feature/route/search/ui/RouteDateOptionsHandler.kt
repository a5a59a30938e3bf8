/*
 * Lets the fragment's date-options setup be used as a plain callback, passing each emitted model
 * through unchanged.
 */
package fr.galrotec.feature.route.search.ui

import fr.galrotec.feature.route.result.model.RouteDateOptionsUiModel

internal class RouteDateOptionsHandler(private val fragment: RouteSearchFragment) : (RouteDateOptionsUiModel) -> Unit {

    override fun invoke(dateOptions: RouteDateOptionsUiModel) {
        fragment.setupRouteDateOptions(dateOptions)
    }
}
