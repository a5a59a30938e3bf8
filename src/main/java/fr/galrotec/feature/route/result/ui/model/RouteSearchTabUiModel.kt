/*
 * Holds the data for one route search tab: the group id used as its tag, an icon drawable
 * resource, a title and an accessibility description.
 */
package fr.galrotec.feature.route.result.ui.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.domain.itineraries.model.Itineraries

@StabilityInferred(parameters = 0)
data class RouteSearchTabUiModel(
    val tag: Itineraries.Group.Id,
    @DrawableRes val iconId: Int,
    val title: CharSequence,
    val contentDescription: CharSequence
)
