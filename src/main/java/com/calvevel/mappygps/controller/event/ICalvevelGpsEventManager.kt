package com.calvevel.mappygps.controller.event

import com.calvevel.mappygps.model.event.CalvevelGpsEvent

/**
 * Interface for objects that has the reposibility of deliver GPS generated events during its TripSession to the registered listeners.
 *
 * @see GpsEventListener
 * @see CalvevelGpsEventManager
 * @see CalvevelGpsEvent
 */
interface ICalvevelGpsEventManager {
    /**
     * Returns true if the [listener] is already registered.
     *
     * @param listener instance that should be checked.
     */
    fun isRegistered(listener: GpsEventListener): Boolean

    /**
     * Registers a [listener].
     *
     * @param listener instance that should be registered to listen to the events generated during the TripSession.
     */
    fun register(listener: GpsEventListener)

    /**
     * Unregisters a [listener].
     *
     * @param listener instance that is currently registered and should be unregistered.
     */
    fun unregister(listener: GpsEventListener)

    /**
     * Depending on the typology of [CalvevelGpsEvent], it will deliver it to each of the registered [GpsEventListener].
     *
     * @param event generated event.
     */
    fun trigger(event: CalvevelGpsEvent)
}
