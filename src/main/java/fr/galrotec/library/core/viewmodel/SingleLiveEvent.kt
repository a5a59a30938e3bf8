package fr.galrotec.library.core.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.KotlinSetValueOverrideLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class SingleLiveEvent<T> : KotlinSetValueOverrideLiveData<T>() {

    private val observerMap: MutableMap<Observer<in T>, Observer<T>> =
        WeakHashMap<Observer<in T>, Observer<T>>()

    /**
     * True from when a value is set until one observer has consumed it.
     */
    private val pending = AtomicBoolean(false)

    private fun wrapObserver(observer: Observer<in T>): Observer<T> {
        val internalObserver: Observer<T> = Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
        // Registering the same observer again drops its earlier wrapper from LiveData.
        observerMap.put(observer, internalObserver)
            ?.let { existingObserver -> super.removeObserver(existingObserver) }
        // Checked before the new wrapper is added, so this fires when observers are already
        // active. With several observers, only one is notified of each value.
        if (hasActiveObservers()) {
            Timber.d("Multiple observers registered but only one will be notified of changes.")
        }
        return internalObserver
    }

    /**
     * Adds the given observer to the observers list within the lifespan of the given
     * owner. The events are dispatched on the main thread.
     *
     * The observer will only receive events if the owner is in [Lifecycle.State.STARTED] or
     * [Lifecycle.State.RESUMED] state (active).
     *
     * If the owner moves to the [Lifecycle.State.DESTROYED] state, the observer will automatically
     * be removed.
     *
     *
     * When data changes while the `owner` is not active, it will not receive any updates.
     * If it becomes active again, it will receive the last available data automatically.
     *
     * LiveData keeps a strong reference to the `observer` and the `owner` as long as the
     * given `owner` is not destroyed. When it is destroyed, LiveData removes references to
     * the `observer` &amp; the `owner`.
     *
     *
     * If the given owner, observer tuple is already in the list, the call is ignored.
     * If the observer is already in the list with another owner, LiveData throws an
     * [IllegalArgumentException].
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrapObserver(observer))
    }

    /**
     * Adds the given observer to the observers list. This call is similar to
     * [MutableLiveData.observe] with a LifecycleOwner, which
     * is always active. This means that the given observer will receive all events and will never
     * be automatically removed. You should manually call [MutableLiveData.removeObserver] to stop
     * listening this LiveData.
     *
     * @param observer The observer that will receive the events
     */
    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrapObserver(observer))
    }

    override fun onSetValue(value: T) {
        // Raised before delegating, so any dispatch triggered by the super call finds the flag
        // set.
        pending.set(true)
        super.onSetValue(value)
    }

    /**
     * Removes the given observer from the observers list.
     *
     * @param observer The Observer to receive events.
     */
    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Falls back to a direct removal when the observer was not registered through
        // wrapObserver.
        observerMap.remove(observer)?.let { existingObserver -> super.removeObserver(existingObserver) } ?: super.removeObserver(observer)
    }
}
