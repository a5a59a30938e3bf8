/*
 * Wraps a one-argument lambda as a LiveData Observer whose equality and hash come from the wrapped
 * function, so two adapters around the same lambda count as the same observer.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.Function

/** Adapte une fonction Kotlin en [Observer]. */
internal class FunctionObserverAdapter(private val function: (Any?) -> Unit) :
  Observer<Any?>,
  FunctionAdapter {

  override fun onChanged(value: Any?) {
    function(value)
  }

  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Any other Observer that is also a FunctionAdapter with an equal delegate matches, not only
   * instances of this class.
   */
  override fun equals(other: Any?): Boolean =
    other is Observer<*> && other is FunctionAdapter &&
      getFunctionDelegate() == other.getFunctionDelegate()

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
