/*
 * Registers one lifecycle observer on the owner held in the given state and replaces it whenever
 * that owner changes.
 */
package com.garlano.designsystem.common.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Calls onResume and onDestroy on the owner's matching lifecycle events while this composable is
 * in the composition.
 */
@Composable
fun DisposableEffectLifeCycleOwner(
    lifecycleOwner: State<LifecycleOwner>,
    onResume: () -> Unit = {},
    onDestroy: () -> Unit = {},
) {
    // Lets the observer call the newest lambdas without being registered again on each
    // recomposition.
    val currentOnResume by rememberUpdatedState(onResume)
    val currentOnDestroy by rememberUpdatedState(onDestroy)
    val owner = lifecycleOwner.value
    // Keyed on the owner: a new owner disposes the old observer before one is added to the new
    // lifecycle.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> currentOnResume()
                Lifecycle.Event.ON_DESTROY -> currentOnDestroy()
                else -> Unit
            }
        }
        // An owner that is already resumed replays its events to a new observer, so onResume runs
        // straight away.
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
