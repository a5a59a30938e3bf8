/*
 * Holds the module-wide GUI factory, which is DefaultGuiFactory unless it is reassigned.
 */
package com.calvevel.mappygps

import com.calvevel.mappygps.factory.overlay.DefaultGuiFactory
import com.calvevel.mappygps.factory.overlay.GPSInterfaceFactory

object CalvevelGPS {
    internal var GUIFactory: GPSInterfaceFactory = DefaultGuiFactory()
}
