/*
 * Wraps a function as a LiveData Observer that calls it with each new value and exposes the
 * function through FunctionAdapter.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adaptateur convertissant une fonction en Observer.
 */
class HomeFragmentObserverAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    
    override fun getFunctionDelegate(): Function1<Any?, Unit> = function
    
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Two adapters that wrap the same function compare equal and share a hash code, which
            // keeps equals consistent with hashCode below.
            other !is Observer<*> || other !is FunctionAdapter -> false
            else -> getFunctionDelegate() == other.getFunctionDelegate()
        }
    }
    
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
