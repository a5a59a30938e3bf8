/*
 * Single-method callback that asks to move on to the next route leg.
 */
package com.calvevel.mappygps.ui.view.subHeader

interface RouteLegChooserCallback {
    fun  navigateNextRouteLeg()
}
