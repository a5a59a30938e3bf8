/*
 * Asks the map repository to refresh its map state; it takes no input and returns nothing.
 */
package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository

public class RefreshMapStateUseCase(
    private val mapRepository: MapRepository,
) {
    /**
     * Refreshes the map state.
     */
    public operator fun invoke() {
        mapRepository.refreshMapState()
    }
}
