/*
 * Contract for a GPS host: back handling, the map fragment, and an optional bottom-sheet entry
 * that defaults to null.
 */
package com.calvevel.mappygps

import com.calvevel.map.CalvevelMapFragment

interface CalvevelGPSHostInterface {
    fun onGPSBackPressed()
    val calvevelMapFragment: CalvevelMapFragment
    val bottomSheetIcon: BottomSheetElement? get() = null
}
