/*
 * A LiveData that delivers only values set after an observer registers. Each observer is wrapped
 * in a version check against a shared counter, and a map from each caller's observer to its
 * wrapper lets callers remove observers by their own reference.
 */
package com.calvevel.mappygps.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

open class MutableLiveEvent<T> : MutableLiveData<T>() {

  private val version = AtomicInteger(0)
  private val observerMap = HashMap<Observer<in T>, Observer<T>>()

  @MainThread
  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    val internalObserver = ObserverWrapper(version, observer)
    observerMap[observer] = internalObserver
    super.observe(owner, internalObserver)
  }

  @MainThread
  override fun observeForever(observer: Observer<in T>) {
    val internalObserver = ObserverWrapper(version, observer)
    observerMap[observer] = internalObserver
    super.observeForever(internalObserver)
  }

  @MainThread
  override fun removeObserver(observer: Observer<in T>) {
    // LiveData passes the wrapper itself when a lifecycle owner is destroyed, so its map entry is
    // dropped by identity.
    if (observer is ObserverWrapper<*>) {
      observerMap.values.removeAll { it === observer }
      super.removeObserver(observer)
      return
    }
    observerMap[observer]?.let {
      observerMap.remove(observer)
      super.removeObserver(it)
    }
  }

  @MainThread
  override fun setValue(value: T) {
    // The counter must rise before dispatch, because super.setValue calls the wrappers
    // synchronously.
    version.incrementAndGet()
    super.setValue(value)
  }

  /**
   * Passes on only the values set after it was created: a new observer does not get the value
   * that was already there, and each value reaches it once.
   */
  private class ObserverWrapper<T>(
    private val version: AtomicInteger,
    private val observer: Observer<in T>
  ) : Observer<T> {
    /**
     * Example: an observer added at version 3 skips the replay of the old value, because 3 is not
     * above 3; the next setValue raises the counter to 4, and that value is delivered.
     */
    private var seenVersion = version.get()

    override fun onChanged(value: T) {
      val current = version.get()
      if (current > seenVersion) {
        seenVersion = current
        observer.onChanged(value)
      }
    }
  }
}
