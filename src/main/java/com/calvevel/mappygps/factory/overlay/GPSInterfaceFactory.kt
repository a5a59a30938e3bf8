package com.calvevel.mappygps.factory.overlay

import androidx.fragment.app.Fragment

/**
 * GPS GUI factory interface.
 */
interface GPSInterfaceFactory {
    /**
     * Implementations return the fragment used as the GPS user interface.
     */
    fun create(): Fragment
}
