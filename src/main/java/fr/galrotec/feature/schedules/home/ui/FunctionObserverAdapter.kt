/*
 * Wraps a one-argument Kotlin function as an androidx Observer by passing each changed value
 * straight to that function.
 */
package fr.galrotec.feature.schedules.home.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserverAdapter internal constructor(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        return function.invoke(value)
    }

    /**
     * Equality and hash code come from the wrapped function, so two adapters around the same
     * function compare equal even when they are separate instances.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
