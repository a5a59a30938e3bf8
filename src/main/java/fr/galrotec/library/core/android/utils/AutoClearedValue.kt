/*
 * Holds a fragment-scoped value that is nulled each time one of the fragment's views is destroyed.
 * The fragment's own lifecycle starts and stops observing viewLifecycleOwnerLiveData. Each new
 * view owner gets an observer that clears currentValue on destroy. After that, getValue throws
 * until setValue runs again.
 */
package fr.galrotec.library.core.android.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A holder that does not leak the view or fragment but lets you access a value tied to the fragment's view.
 * It automatically clears the reference when the view is destroyed.
 */
open class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    /**
     * Null before the first setValue and after any view is destroyed; getValue treats null as
     * unavailable.
     */
    private var currentValue: T? = null

    init {
        val viewLifecycleOwnerLiveDataObserver = Observer<LifecycleOwner?> { addViewLifecycleObserver(this, it) }

        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever runs regardless of any lifecycle, so it must be paired with the
                // removal in onDestroy below.
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
            }

        })
    }

    private fun <T : Any> AutoClearedValue<T>.addViewLifecycleObserver(
        value: AutoClearedValue<T>,
        owner: LifecycleOwner?
    ) {
        // The LiveData emits null when the view goes away; only a non-null owner gets a destroy
        // observer.
        owner ?: return
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // A value set for one view is therefore never returned after that view is
                // destroyed.
                value.currentValue = null
            }
        })
    }


    /**
     * Throws if nothing was set, or if a view was destroyed since the last set.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return currentValue
            ?: throw IllegalStateException("Should never call auto-cleared-value get when it might not be available")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        currentValue = value

    }
}
