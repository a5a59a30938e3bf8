/*
 * Adapts a plain function into a LiveData observer whose equality and hash follow the wrapped
 * function.
 */
package com.calvevel.mappygps.ui.fragment.overlay

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Transform a simple function into an [Observer].
 */
internal class LiveDataFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equal to any adapter observer wrapping an equal function, so a fresh wrapper of the same
     * function matches this one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) function == other.functionDelegate
        else false
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches equals, which compares only the wrapped functions.
     */
    override fun hashCode(): Int = function.hashCode()
}
