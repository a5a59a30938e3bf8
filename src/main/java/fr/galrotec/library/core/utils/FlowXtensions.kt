/*
 * Emits a value, then drops others until periodMillis has elapsed. A coroutine launched in the
 * channelFlow scope resets the flag after the delay, and values arriving during the window are
 * discarded, not buffered.
 */
package fr.galrotec.library.core.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun <T> Flow<T>.throttleFirst(periodMillis: Long): Flow<T> = channelFlow {
    var shouldSend = true

    this@throttleFirst.collect { value ->
        if (!shouldSend) {
            return@collect
        }

        shouldSend = false
        send(value)

        launch {
            delay(periodMillis)
            shouldSend = true
        }
    }
}
