/*
 * Wraps a lambda taking a nullable value as a lifecycle Observer; equals and hashCode are taken
 * from the wrapped lambda, so two wrappers around the same lambda compare equal.
 */
package fr.galrotec.feature.tickets.history.ui.invoice

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
  override fun onChanged(value: T?) = function(value)
  override fun getFunctionDelegate(): Function<*> = function
  override fun equals(other: Any?): Boolean = (other is Observer<*>) && (other is FunctionAdapter) && (getFunctionDelegate() == other.getFunctionDelegate())
  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
