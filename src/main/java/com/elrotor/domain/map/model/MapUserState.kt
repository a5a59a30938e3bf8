/*
 * Holds the user's map state; location stays null until one is supplied.
 */
package com.elrotor.domain.map.model

import com.elrotor.domain.navigation.model.LocationDomain

data class MapUserState(
    val location: LocationDomain? = null,
)
