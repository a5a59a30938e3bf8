package com.mapbox.navigation.ui.instruction

/**
 * Defines a contract for listening to changes in guidance view state.
 */
interface GuidanceViewListener {

    /**
     * Called whenever guidance view is shown.
     * @param left Left screen position of this view
     * @param top Top screen position of this view
     * @param width Width of this view
     * @param height Height of this view
     */
    fun onShownAt(left: Int, top: Int, width: Int, height: Int)

    /**
     * Called whenever this view becomes hidden.
     */
    fun onHidden()
}
