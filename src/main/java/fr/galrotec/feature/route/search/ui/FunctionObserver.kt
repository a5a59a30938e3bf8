package fr.galrotec.feature.route.search.ui

import androidx.lifecycle.Observer

/** Adapts a Kotlin function to LiveData's observer interface. */
internal class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?> {

    /**
     * Values arrive untyped, so the wrapped function must handle null and cast itself.
     */
    override fun onChanged(value: Any?) = function(value)
}
