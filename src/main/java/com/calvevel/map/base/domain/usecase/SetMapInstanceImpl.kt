/*
 * Hands the given MapLibreMap to the injected MaplibreInstanceRepository, the repository type that
 * GetMapInstanceImpl later reads the map from.
 */
package com.calvevel.map.base.domain.usecase

import com.calvevel.map.base.domain.repository.MaplibreInstanceRepository
import com.calvevel.map.base.domain.usecase.interfaces.SetMapInstance
import javax.inject.Inject
import org.maplibre.android.maps.MapLibreMap

class SetMapInstanceImpl @Inject constructor(private val maplibreInstanceRepository: MaplibreInstanceRepository) : SetMapInstance {
    override fun invoke(mapLibreMap: MapLibreMap) {
        maplibreInstanceRepository.setMaplibreInstance(mapLibreMap)
    }
}
