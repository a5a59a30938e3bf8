// Stand-in for a helper class of the project kept in the androidx.lifecycle package (not served by any registry): a MutableLiveData whose setValue goes through an overridable onSetValue.
package androidx.lifecycle

/**
 * [setValue] and [postValue] (which ends in setValue on the main thread) both pass through
 * [onSetValue], so a subclass can act on every new value before observers are notified.
 */
open class KotlinSetValueOverrideLiveData<T> : MutableLiveData<T>() {

    final override fun setValue(value: T) {
        onSetValue(value)
    }

    protected open fun onSetValue(value: T) {
        super.setValue(value)
    }
}
