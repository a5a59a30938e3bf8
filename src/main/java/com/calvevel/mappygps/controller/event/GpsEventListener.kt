package com.calvevel.mappygps.controller.event

import androidx.annotation.UiThread
import com.calvevel.mappygps.model.event.CalvevelGpsEvent

/**
 * Each class that wants to receive [CalvevelGpsEvent]s should implement this interface.
 * It should be registered by [ICalvevelGpsEventManager.register] method and should be unregistered by [ICalvevelGpsEventManager.unregister] method.
 *
 * @see ICalvevelGpsEventManager
 * @see CalvevelGpsEventManager
 */
interface GpsEventListener {

    /**
     * Each concrete implementation should react properly depending on the event generated.
     *
     * @param event the [CalvevelGpsEvent] generated.
     */
    @UiThread
    fun onEvent(event: CalvevelGpsEvent)
}
