/*
 * Returns the MapLibreMap held by the injected MaplibreInstanceRepository, the repository type
 * that SetMapInstanceImpl stores the map through.
 */
package com.calvevel.map.base.domain.usecase

import com.calvevel.map.base.domain.repository.MaplibreInstanceRepository
import com.calvevel.map.base.domain.usecase.interfaces.GetMapInstance
import javax.inject.Inject
import org.maplibre.android.maps.MapLibreMap

class GetMapInstanceImpl @Inject constructor(
    private val maplibreInstanceRepository: MaplibreInstanceRepository
) : GetMapInstance {
    override fun invoke(): MapLibreMap {
        return maplibreInstanceRepository.getMaplibreInstance()
    }
}
