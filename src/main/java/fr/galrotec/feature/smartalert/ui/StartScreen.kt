/*
 * Hosts the smart-alert onboarding navigation graph in a Scaffold whose top bar and background
 * follow the destination at the top of the back stack. The current back stack entry is observed
 * from the NavHostController, and its route is resolved to a Destination through
 * SmartAlertNavigate. That destination is reported to the caller and decides the background color.
 * The top bar's navigation button can send OnClose to the view model and finish, pop back, or try
 * to pop and otherwise finish, depending on the destination's TopBarEvent. A finish requested from
 * inside the graph also sends OnClose, carrying the start route and the current screen's route,
 * before calling the caller's callback.
 */
package fr.galrotec.feature.smartalert.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.navigation.SmartAlertNavigate
import fr.galrotec.feature.smartalert.navigation.SmartAlertNavigationGraph
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertOnBoardingViewModel
import fr.galrotec.library.navigation.compose.Destination
import fr.galrotec.library.navigation.compose.TopBarEvent

/**
 * startRoute is used twice: as the graph's route and as the route type in every OnClose sent from
 * this screen.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun StartScreen(
    model: SmartAlertOnBoardingViewModel = hiltViewModel(),
    controller: NavHostController = rememberNavController(),
    startRoute: String,
    startDestination: String,
    onFinishActivity: () -> Unit,
    onCurrentScreenChange: (Destination?) -> Unit,
) {
    // Read as state, so each navigation recomposes this screen; it is null until the graph has an
    // entry, which makes currentRoute and currentScreen nullable.
    val navBackStackEntry by controller.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route
    // Resolved on every recomposition; a null result hides the top bar and falls through to the
    // normal background.
    val currentScreen = SmartAlertNavigate.findDestinationBy(currentRoute)
    val colorNormal = MaterialTheme.colorScheme.background
    val colorQrcode = SmartAlertColor.black
    // Held in remembered state so the LaunchedEffect can change it and the Scaffold recomposes
    // with the new color.
    val containerColor = remember { mutableStateOf(colorNormal) }

    // Keyed on the resolved destination, so it runs on first composition and again only when that
    // destination changes, not on every recomposition.
    LaunchedEffect(currentScreen) {
        onCurrentScreenChange(currentScreen)
        containerColor.value = when (currentScreen) {
            // Moving to the QR scanner sets black; moving from it to any other destination
            // restores the theme background.
            SmartAlertNavigate.Screen.QRScannerScreen.destination -> colorQrcode
            else -> colorNormal
        }
    }

    // The Scaffold's padding is passed to the graph so screens are laid out below the top bar when
    // it is shown.
    Scaffold(
        topBar = {
            if (currentScreen?.title != null || currentScreen?.navigationIcon != null) {
                // Reached only when title or navigationIcon is non-null, which smart-casts
                // currentScreen to non-null for the lambdas below.
                val colors =
                    TopAppBarColors(
                        containerColor = SmartAlertColor.white,
                        scrolledContainerColor = SmartAlertColor.white,
                        navigationIconContentColor = SmartAlertColor.urbanBlue,
                        titleContentColor = SmartAlertColor.urbanBlue,
                        actionIconContentColor = SmartAlertColor.urbanBlue,
                    )

                // Either slot stays empty when its value is null; the title is marked as a heading
                // for accessibility services.
                TopAppBar(
                    title = {
                        currentScreen.title?.let { title ->
                            Text(
                                modifier = Modifier.semantics { heading() },
                                text = stringResource(id = title),
                                style = rssTypography.headlineSmall,
                            )
                        }
                    },
                    navigationIcon = {
                        currentScreen.navigationIcon?.let { navigationIcon ->
                            IconButton(onClick = {
                                when (navigationIcon.topBarEvent) {
                                    TopBarEvent.CLOSE -> {
                                        // Sent before finishing, so the view model receives the
                                        // start route and the route of the screen being closed.
                                        model.sendAction(
                                            SmartAlertOnBoardingViewModel.UiAction.OnClose(
                                                startRoute,
                                                currentScreen.route,
                                            ),
                                        )
                                        onFinishActivity()
                                    }
                                    TopBarEvent.BACK -> {
                                        // On the root entry there is nothing to go back to, so
                                        // this click does nothing.
                                        if (controller.previousBackStackEntry != null) {
                                            // Pops one entry; the top bar then follows the newly
                                            // exposed destination.
                                            controller.popBackStack()
                                        }
                                    }
                                    TopBarEvent.BOTH -> {
                                        // With no previous entry the activity is finished, so it
                                        // is finished only from the first screen.
                                        // This path finishes without sending OnClose to the model.
                                        if (controller.previousBackStackEntry == null || !controller.popBackStack()) {
                                            // Also reached when popBackStack returns false,
                                            // meaning nothing was popped.
                                            onFinishActivity()
                                        }
                                    }
                                    else -> {}
                                }
                            }) {
                                // For BOTH, the destination's own icon is ignored and the back
                                // stack decides. With a previous entry the arrow is shown and the
                                // click pops. On the first screen the clear icon is shown and the
                                // click finishes.
                                if (navigationIcon.topBarEvent == TopBarEvent.BOTH) {
                                    // Show a close icon when there is no previous screen to go back to
                                    if (controller.previousBackStackEntry == null) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.design_ic_clear),
                                            contentDescription = stringResource(id = R.string.common_close),
                                        )
                                    } else {
                                        Icon(
                                            painter = painterResource(id = R.drawable.design_ic_nav_arrow),
                                            contentDescription = stringResource(id = R.string.common_back),
                                        )
                                    }
                                } else {
                                    // CLOSE, BACK and any other event use the icon and content
                                    // description configured on the destination.
                                    Icon(
                                        painter = painterResource(id = navigationIcon.icon),
                                        contentDescription = stringResource(id = navigationIcon.contentDescription),
                                    )
                                }
                            }
                        }
                    },
                    colors = colors,
                )
            }
        },
        containerColor = containerColor.value,
        content = { paddingValues ->
            SmartAlertNavigationGraph(
                navController = controller,
                startRoute = startRoute,
                startDestination = startDestination,
                innerPadding = paddingValues,
                onFinishActivity = {
                    model.sendAction(
                        SmartAlertOnBoardingViewModel.UiAction.OnClose(
                            routeType = startRoute,
                            routeScreen = currentScreen?.route,
                        ),
                    )
                    onFinishActivity()
                },
            )
        },
    )
}
