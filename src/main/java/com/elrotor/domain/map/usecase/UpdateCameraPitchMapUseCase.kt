/*
 * Passes a pitch value straight to the repository without any range checks.
 */
package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository

class UpdateCameraPitchMapUseCase(private val mapRepository: MapRepository){
    operator fun invoke(pitch:Double){
        mapRepository.updatePitch(pitch)
    }
}
