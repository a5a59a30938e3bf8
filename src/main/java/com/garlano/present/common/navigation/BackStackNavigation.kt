/*
 * Back-stack operations on Navigation 3 NavKey screens: add a screen, replace with a screen, or
 * pop.
 */
package com.garlano.present.common.navigation

import androidx.navigation3.runtime.NavKey

sealed interface BackStackNavigation {
    data class Add(val screen: NavKey) : BackStackNavigation
    data class Replace(val screen: NavKey) : BackStackNavigation
    object Pop : BackStackNavigation
}
