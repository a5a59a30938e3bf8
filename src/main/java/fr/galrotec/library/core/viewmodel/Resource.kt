/*
 * Publishes load states as LiveData, set with loading, success or error either at once or by
 * posting. Each observer is wrapped, and the wrapper is kept in a weak map under the caller's
 * observer so that it can later be replaced or removed. Wrappers turn the private initial state
 * into null, so after clear observers see an empty value.
 */
package fr.galrotec.library.core.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.WeakHashMap

open class Resource<T> : MediatorLiveData<LoadStateData<T>>() {

    /**
     * This is checked by identity, so only this exact instance, which clear posts, becomes null; a
     * new LOADING state from loading still reaches observers as it is.
     */
    private val initialState: LoadStateData<T> = LoadStateData(Status.LOADING)

    private val observerMap: MutableMap<Observer<in LoadStateData<T>>, Observer<LoadStateData<T>>> =
        WeakHashMap<Observer<in LoadStateData<T>>, Observer<LoadStateData<T>>>()

    private fun notifyObserver(
        observer: Observer<in LoadStateData<T>>,
        resource: Resource<T>,
        data: LoadStateData<T>?
    ) {
        @Suppress("UNCHECKED_CAST")
        (observer as Observer<LoadStateData<T>?>).onChanged(if (data === resource.initialState) null else data)
    }

    private fun notifyForeverObserver(
        observer: Observer<in LoadStateData<T>>,
        resource: Resource<T>,
        data: LoadStateData<T>?
    ) {
        @Suppress("UNCHECKED_CAST")
        (observer as Observer<LoadStateData<T>?>).onChanged(if (data === resource.initialState) null else data)
    }

    fun clear() {
        postValue(initialState)
    }

    val data: T?
        get() = value?.data

    override fun observe(owner: LifecycleOwner, observer: Observer<in LoadStateData<T>>) {
        // Registering the same observer again replaces its wrapper and unregisters the old one
        // before the new wrapper is added.
        observerMap.put(
                observer,
                Observer { data: LoadStateData<T>? -> notifyObserver(observer, this@Resource, data) }
            )
        ?.let { observer -> super.removeObserver(observer) }
        super.observe(owner, observerMap.get(observer)!!)
    }

    override fun observeForever(observer: Observer<in LoadStateData<T>>) {
        observerMap.put(
                observer,
                Observer { data: LoadStateData<T>? -> notifyForeverObserver(observer, this@Resource, data) }
            )
        ?.let { observer -> super.removeObserver(observer) }
        super.observeForever(observerMap.get(observer)!!)
    }

    override fun removeObserver(observer: Observer<in LoadStateData<T>>) {
        // When no wrapper is mapped, the given observer itself is removed.
        observerMap.remove(observer)?.let { observer -> super.removeObserver(observer) } ?: super.removeObserver(observer)
    }

    /**
     * When sync is false the value is posted and delivered later on the main thread, and quick
     * successive posts can merge so that only the last one arrives; when sync is true setValue is
     * used, and it must run on the main thread.
     */
    @JvmOverloads
    fun loading(data: T? = null, sync: Boolean = false) {
        val status: LoadStateData<T> = LoadStateData(Status.LOADING, null, data)
        (if (sync) setValue(status) else postValue(status))
    }

    @JvmOverloads
    fun success(data: T? = null, sync: Boolean = false) {
        val status: LoadStateData<T> = LoadStateData(Status.SUCCESS, null, data)
        (if (sync) setValue(status) else postValue(status))
    }

    @JvmOverloads
    fun error(data: T? = null, sync: Boolean = false) {
        val status: LoadStateData<T> = LoadStateData(Status.ERROR, null, data)
        (if (sync) setValue(status) else postValue(status))
    }

    @JvmOverloads
    fun error(errorCode: IsErrorCode, data: T? = null, sync: Boolean = false) {
        val status: LoadStateData<T> = LoadStateData(Status.ERROR, errorCode, data)
        (if (sync) setValue(status) else postValue(status))
    }
}
