package com.mapbox.navigation.ui.camera

/**
 * Describes how camera should update
 */
enum class CameraUpdateMode {

    /**
     * Only two modes, so an exhaustive when must handle both DEFAULT and OVERRIDE.
     */
    DEFAULT,

    OVERRIDE
}
