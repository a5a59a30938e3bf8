/*
 * Supplies a new CalvevelGPSGUIDefaultFragment on each create call as the default GPS interface
 * fragment.
 */
package com.calvevel.mappygps.factory.overlay

import androidx.fragment.app.Fragment
import com.calvevel.mappygps.ui.fragment.overlay.CalvevelGPSGUIDefaultFragment

/**
 * Default GPS GUI factory.
 */
class DefaultGuiFactory : GPSInterfaceFactory {
    override fun create(): Fragment = CalvevelGPSGUIDefaultFragment()
}
