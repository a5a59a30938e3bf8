package fr.galrotec.designcompose.utils

import androidx.compose.runtime.Composable

/**
 * Collects composable items in the order they are added, skipping those whose value is null or
 * whose condition is false.
 */
class ComposableListBuilder {
    private val items = mutableListOf<@Composable () -> Unit>()

    fun <T : Any> addIfNotNull(value: T?, content: @Composable (T) -> Unit) {
        if (value != null) items += { content(value) }
    }

    fun addIf(condition: Boolean, content: @Composable () -> Unit) {
        if (condition) items += content
    }

    fun build(): List<@Composable () -> Unit> = items.toList()
}

fun buildComposable(block: ComposableListBuilder.() -> Unit): List<@Composable () -> Unit> =
    ComposableListBuilder().apply(block).build()
