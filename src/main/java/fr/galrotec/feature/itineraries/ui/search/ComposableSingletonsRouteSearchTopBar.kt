/*
 * Holds reusable composable lambdas: a themed switch icon and a top bar filled with the view
 * model's default departure and arrival points.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.material3.Icon
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.viewmodel.RouteSearchViewModelKt

/**
 * A null content description marks the icon as decorative.
 */
val `switchIconLambda`: @Composable () -> Unit = @Composable {  Icon(ImageVector.vectorResource(R.drawable.ic_switch), contentDescription = null, tint = MaterialTheme.colorScheme.onPrimaryContainer) }

/**
 * Every callback passed is a no-op, so interactions with this top bar change nothing.
 */
val `topBarLambda`: @Composable () -> Unit = @Composable {  RouteSearchTopBar(Modifier, RouteSearchViewModelKt.getDefaultDeparturePoint(), RouteSearchViewModelKt.getDefaultArrivalPoint(), false, { }, {  }, { _, _ -> }, { _, _ -> }) }
