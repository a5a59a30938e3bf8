/*
 * Extension functions on Compose `Modifier` that block vertical scrolling, draw a themed drop
 * shadow, cut off later modifiers, make clicks without a ripple and expose test tags as resource
 * ids. The `composed` blocks hold per-call-site state or read theme values during composition.
 */
package fr.galrotec.designcompose.utils

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.top

fun Modifier.consumeVerticalScroll() = composed {
    // Returning the delta unchanged reports all of it as consumed, so no leftover scroll reaches
    // enclosing scrollable parents after this node.
    val state = rememberScrollableState { delta -> delta }
    // Remembered inside `composed`, so each use of the modifier keeps its own interaction source
    // across recompositions.
    val source = remember { MutableInteractionSource() }

    val scrollableModifier =
        scrollable(
            state = state,
            orientation = Orientation.Vertical,
            interactionSource = source
        )

    scrollableModifier
}

/**
 * `composed` gives a composable scope, which is needed to read `MaterialTheme` shapes and colors
 * here.
 */
fun Modifier.dropShadow() = composed {
    // The shadow uses the small theme shape passed through `top()`, with a 6 dp radius and the
    // `onBackground` color at 35% alpha.
    this.dropShadow(
        MaterialTheme.shapes.small.top(),
        Shadow(
            radius = 6.dp,
            color = MaterialTheme.colorScheme.onBackground,
            alpha = 0.35f
        )
    )
}

/**
 * Returns a modifier that keeps the chain built so far and ignores every modifier
 * chained after it with `then`.
 */
fun Modifier.ignoreNextModifiers() = object : Modifier by this { // delegation
    // All other `Modifier` members delegate to the receiver, so folds and checks only see elements
    // added before this call.
    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun then(other: Modifier): Modifier {
        return this // ignore the chained modifier
    }
}

fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier {
    // `composed` lets `remember` keep one interaction source per call site; passing a null
    // indication removes the ripple.
    return composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { onClick() }
        )
    }
}

/**
 * Enables [testTagsAsResourceId] and sets [tag] as the test tag.
 *
 * Can use `Modifier.testTag("tagHere")` per-composable otherwise
 */
fun Modifier.setTestTag(tag: String): Modifier {
    return semantics { testTagsAsResourceId = true }.testTag(tag)
}
