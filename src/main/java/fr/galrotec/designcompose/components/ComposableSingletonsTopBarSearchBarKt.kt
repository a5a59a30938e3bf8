/*
 * Provides two icon lambdas for a top bar search field: a clear icon with the default tint, and a
 * search icon tinted with the theme's onSecondary color.
 */
package fr.galrotec.designcompose.components

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fr.galrotec.designcompose.R

internal object ComposableSingletonsTopBarSearchBarKt {
    @JvmField
    val clearIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.design_ic_clear),
            contentDescription = null,
        )
    }

    @JvmField
    val searchIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.design_ic_search),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSecondary,
        )
    }
}
