/*
 * Started and Stopped session states both carry updateView, and Stopped also records hasRoute.
 */
package com.calvevel.mappygps.viewmodel.navigation.model

sealed class TripSession {
    data class Started(val updateView: Boolean) : TripSession()
    data class Stopped(val hasRoute: Boolean, val updateView: Boolean) : TripSession()
}
