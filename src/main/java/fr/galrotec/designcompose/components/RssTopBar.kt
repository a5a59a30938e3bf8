/*
 * Draws the app's Material 3 top app bar with an optional title, navigation icon and action icon,
 * coloured per Theme. The resource-id overload resolves the title and hands off to the String
 * overload, which builds the TopAppBar. rssTopBarColor takes its colours from the current
 * MaterialTheme color scheme. The alpha value fades only the title and icons, never the bar's
 * container.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package fr.galrotec.designcompose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.rssTypography

/**
 * A null title gives a bar with no title text; otherwise the id is resolved through stringResource
 * in the current composition.
 */
@Composable
fun RssTopBar(
    theme: Theme,
    @StringRes title: Int?,
    modifier: Modifier = Modifier,
    navigationIcon: TopBarIcon? = null,
    actionIcon: TopBarIcon? = null,
    insets: WindowInsets? = null,
    alpha: Float = 1f
) {
    // Passing title as String? selects the overload below, so both entry points share one
    // rendering path.
    RssTopBar(
        theme = theme,
        title = title?.let { stringResource(id = it) },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actionIcon = actionIcon,
        insets = insets,
        alpha = alpha
    )
}

@Composable
fun RssTopBar(
    theme: Theme,
    title: String?,
    modifier: Modifier = Modifier,
    navigationIcon: TopBarIcon? = null,
    actionIcon: TopBarIcon? = null,
    insets: WindowInsets? = null,
    alpha: Float = 1f
) {
    // Each slot lambda emits nothing when its argument is null, and a null insets falls back to
    // TopAppBarDefaults.windowInsets.
    TopAppBar(
        title = {
            title?.let {
                // Alpha applies to the text itself, so with alpha 0.5 the title is half
                // transparent while the container colour stays fully opaque.
                Text(
                    text = it,
                    style = rssTypography.headlineSmall,
                    modifier = Modifier
                        .alpha(alpha)
                        .semantics(mergeDescendants = false) {
                            // Marks the title as a heading in the semantics tree so accessibility
                            // services can jump to it, and mergeDescendants false keeps it from
                            // absorbing child semantics.
                            heading()
                        }
                )
            }
        },

        windowInsets = insets ?: TopAppBarDefaults.windowInsets,

        modifier = modifier,
        navigationIcon = {
            navigationIcon?.let { topBarIcon ->
                IconButton(
                    onClick = topBarIcon.action,
                    content = {
                        Icon(
                            imageVector = ImageVector.vectorResource(topBarIcon.icon),
                            contentDescription = stringResource(id = topBarIcon.contentDescription),
                            modifier = Modifier.alpha(alpha)
                        )
                    }
                )
            }
        },
        actions = {
            actionIcon?.let { topBarIcon ->
                IconButton(
                    onClick = topBarIcon.action,
                    content = {
                        Icon(
                            imageVector = ImageVector.vectorResource(topBarIcon.icon),
                            contentDescription = stringResource(id = topBarIcon.contentDescription),
                            modifier = Modifier.alpha(alpha)
                        )
                    }
                )
            }
        },
        colors = rssTopBarColor(theme = theme)
    )
}

/**
 * Reads only color scheme values and emits no UI, hence ReadOnlyComposable. In both branches the
 * scrolled colour equals the normal one, so the bar keeps its colour when content scrolls under
 * it.
 */
@Composable
@ReadOnlyComposable
fun rssTopBarColor(
    theme: Theme
) = when (theme) {
    // RSS uses the primary container colour and its matching content colour.
    Theme.RSS -> TopAppBarColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        scrolledContainerColor = MaterialTheme.colorScheme.primaryContainer,
        navigationIconContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        actionIconContentColor = MaterialTheme.colorScheme.onPrimaryContainer
    )
    // IDFM uses the screen background, so the bar matches the page behind it.
    Theme.IDFM -> TopAppBarColors(
        containerColor = MaterialTheme.colorScheme.background,
        scrolledContainerColor = MaterialTheme.colorScheme.background,
        navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
        titleContentColor = MaterialTheme.colorScheme.onBackground,
        actionIconContentColor = MaterialTheme.colorScheme.onBackground
    )
}
