/*
 * Lazily inflates a view binding for an activity on the first property read. It installs the
 * binding's root as the content view, caches it, and returns that same binding on every later
 * read.
 */
package com.calvevel.calvevel_common_ui.binding

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBindingDelegate<T : ViewBinding> (
    bindingClass: Class<T>,
) : ReadOnlyProperty<Activity, T> {

    private var cachedBinding: T? = null
    /**
     * Looked up once per delegate. getMethod throws at construction if the binding class has no
     * public inflate(LayoutInflater).
     */
    private val inflateMethod = bindingClass.getMethod("inflate", LayoutInflater::class.java)

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        cachedBinding?.let { return it }

        // The receiver is null because inflate is static on view binding classes. Only the first
        // read reaches here, so setContentView runs once per delegate.
        @Suppress("UNCHECKED_CAST")
        val rootView = inflateMethod.invoke(null, thisRef.layoutInflater) as T
        thisRef.setContentView(rootView.root)
        cachedBinding = rootView
        return cachedBinding!!
    }

}
