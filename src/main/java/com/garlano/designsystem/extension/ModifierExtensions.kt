package com.garlano.designsystem.extension

import android.annotation.SuppressLint
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Sets the test tag only when there is one.
 */
fun Modifier.testTagNullable(tag: String?): Modifier = if (tag != null) testTag(tag) else this

/**
 * Chains modifier only when predicate holds.
 */
fun Modifier.applyIf(predicate: Boolean, modifier: Modifier): Modifier =
    if (predicate) this.then(modifier) else this

/**
 * Returns a modifier that keeps the chain built so far and ignores every modifier
 * chained after it with `then`.
 */
fun Modifier.ignoreNextModifiers() = object : Modifier by this {
    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun then(other: Modifier): Modifier {
        return this
    }
}
