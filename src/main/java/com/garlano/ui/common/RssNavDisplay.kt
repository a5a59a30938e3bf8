/*
 * Keeps the app's back stack and shows its top entry, mapping each screen key to its composable.
 * Two effects started on first composition collect the navigator's flows: back-stack events change
 * the stack in place, and intent events go to the caller's startActivity callback. The system back
 * action pops the same stack.
 */
package com.garlano.ui.common

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import com.garlano.present.common.navigation.BackStackNavigation
import com.garlano.present.common.navigation.MainNavigator
import com.garlano.present.common.navigation.RssNavigationIntent
import com.garlano.present.common.navigation.Screen
import com.garlano.ui.screens.logs.LogsScreen
import com.garlano.ui.screens.navigation.NavigationScreen
import com.garlano.ui.screens.splash.SplashScreen
import org.koin.compose.koinInject

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun RssNavDisplay(
    modifier: Modifier = Modifier,
    startScreen: NavKey,
    startActivity: (intent: RssNavigationIntent) -> Unit,
    navigator: MainNavigator = koinInject()
) {
    // The stack is created once with startScreen as its only entry, so a later startScreen value
    // does not reset it.
    val backStack: NavBackStack<NavKey> = rememberNavBackStack(startScreen)

    // The constant key keeps this collector alive for the whole composition, so it is not
    // restarted if navigator changes.
    LaunchedEffect("navigation") {
        navigator.backStackNavigationEvents().collect {
            // Pop on an empty stack does nothing, because removeLastOrNull returns null instead of
            // throwing.
            when (it) {
                is BackStackNavigation.Add -> backStack.add(it.screen)
                is BackStackNavigation.Pop -> backStack.removeLastOrNull()
                is BackStackNavigation.Replace -> {
                    // Replace only swaps the top entry; on an empty stack the screen is dropped
                    // rather than added.
                    if (backStack.isNotEmpty()) backStack[backStack.lastIndex] = it.screen
                }
            }
        }
    }

    LaunchedEffect("navigationActivity") {
        navigator.intentNavigationEvents().collect { intent ->
            startActivity(intent)
        }
    }

    NavDisplay(
        modifier = modifier,
        backStack = backStack,
        onBack = { backStack.removeLastOrNull() },
        entryProvider = entryProvider {
            // Splash is the only entry that receives its key object.
            entry<Screen.Splash> { splash -> SplashScreen(splash) }
            entry<Screen.Navigation> { NavigationScreen() }
            entry<Screen.Logs> { LogsScreen() }
        },
        entryDecorators = listOf(
            rememberSaveableStateHolderNavEntryDecorator(),
            rememberViewModelStoreNavEntryDecorator()
        )
    )
}
