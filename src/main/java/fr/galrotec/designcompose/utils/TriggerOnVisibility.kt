package fr.galrotec.designcompose.utils

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows [activityLifecycleOwner]: [onForeground] each time it is started, [onScreenShown] each
 * time it is resumed, [onBackgroundOrLocked] each time it is stopped (app sent to the background or
 * screen locked), except while [activity] is only being recreated for a configuration change.
 */
@Composable
fun TriggerOnVisibility(
    activity: Activity,
    activityLifecycleOwner: LifecycleOwner,
    onForeground: () -> Unit,
    onScreenShown: () -> Unit = {},
    onBackgroundOrLocked: () -> Unit = {},
) {
    val foreground = rememberUpdatedState(onForeground)
    val shown = rememberUpdatedState(onScreenShown)
    val background = rememberUpdatedState(onBackgroundOrLocked)
    DisposableEffect(activityLifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> foreground.value()
                Lifecycle.Event.ON_RESUME -> shown.value()
                Lifecycle.Event.ON_STOP -> if (!activity.isChangingConfigurations) background.value()
                else -> Unit
            }
        }
        activityLifecycleOwner.lifecycle.addObserver(observer)
        onDispose { activityLifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
