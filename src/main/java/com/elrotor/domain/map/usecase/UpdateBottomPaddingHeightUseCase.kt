package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository

public class UpdateBottomPaddingHeightUseCase(
    private val mapRepository: MapRepository,
) {
    /**
     * Invoke the use case to update the bottom padding height for the map.
     *
     * @param bottomPaddingHeight The new bottom padding height in dp.
     */
    public operator fun invoke(bottomPaddingHeight: Float) {
        // The height is passed through unchecked and is in dp, not pixels.
        mapRepository.updateBottomPaddingHeight(bottomPaddingHeight)
    }
}
