/*
 * Binds a fragment's already inflated view through the binding class's static bind(View) and
 * caches the result for later reads. When the fragment is created, it starts watching the
 * fragment's view lifecycle owners. It registers a destroy observer on each one, and that observer
 * clears the cache. A view created again later therefore gets a fresh binding on its next read.
 */
package com.calvevel.calvevel_common_ui.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    bindingClass: Class<T>,
    private val fragment: Fragment
): ReadOnlyProperty<Fragment, T> {

    private var cachedBinding: T? = null
    /**
     * bind attaches to an existing view rather than inflating one, so the fragment must inflate
     * its own layout.
     */
    private val bindMethod = bindingClass.getMethod("bind", View::class.java)

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The LiveData is scoped to the fragment, and each view owner it emits gets its
                // own destroy observer.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { t ->
                    t.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // Without this reset, the next read after the view is recreated would
                            // return a binding that still holds the destroyed views.
                            cachedBinding = null
                        }
                    })
                }
            }
        })
    }

    /**
     * Only the first read per view does the reflective bind; later reads return the cache until
     * the view is destroyed.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {

        cachedBinding?.let { return it }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        check(lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "Cannot access view bindings. View lifecycle is ${lifecycle.currentState}!"
        }

        @Suppress("UNCHECKED_CAST")
        val rootView = bindMethod.invoke(null, thisRef.requireView()) as T
        cachedBinding = rootView
        return cachedBinding!!
    }
}
