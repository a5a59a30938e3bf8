/*
 * Adapts a lambda to a LiveData Observer that forwards each value to it, with equality and hash
 * taken from the wrapped function.
 */
package fr.galrotec.feature.tickets.readcard.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Two observers holding the same function delegate are equal, whichever wrapper instance
        // holds it.
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            return false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
