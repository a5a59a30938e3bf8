/*
 * Holds weak references to event listeners and passes each triggered event to every listener that
 * is still reachable. Each delivery runs as its own coroutine on the given dispatcher, which is
 * the main dispatcher by default. register first removes any existing entry for the same instance,
 * so a listener is stored at most once. Identity (===) is used when matching.
 */
package com.calvevel.mappygps.controller.event

import com.calvevel.mappygps.model.event.CalvevelGpsEvent
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 *
 * @property scope coroutine scope that will deliver each [CalvevelGpsEvent]. By default, dispatcher is Dispatchers.Main.
 * @property listeners reference of the list of [GpsEventListener].
 */
class CalvevelGpsEventManager(dispatcher: CoroutineContext = Dispatchers.Main) : ICalvevelGpsEventManager {

    private val scope = CoroutineScope(Job() + dispatcher)

    private val listeners: MutableList<WeakReference<GpsEventListener>> = ArrayList()

    override fun isRegistered(listener: GpsEventListener): Boolean = listeners.firstOrNull { it.get() === listener } != null

    override fun register(listener: GpsEventListener) {
        listeners.let {
            // Removing first keeps repeated registration from adding duplicate entries and
            // duplicate deliveries.
            unregister(listener)
            it.add(WeakReference(listener))
        }

    }

    /**
     * Launches instead of calling directly, so trigger returns before any onEvent runs, and
     * listeners already collected are skipped.
     */
    override fun trigger(event: CalvevelGpsEvent) = listeners
        .forEach { weakRef ->
            weakRef.get()?.let { scope.launch { it.onEvent(event) } }
        }


    override fun unregister(listener: GpsEventListener) {
        listeners.removeAll { it.get() === listener }
    }
}
