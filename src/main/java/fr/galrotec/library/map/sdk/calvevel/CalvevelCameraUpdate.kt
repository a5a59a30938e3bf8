/*
 * Wraps a Calvevel MapPosition builder as this library's camera update type.
 */
package fr.galrotec.library.map.sdk.calvevel

import com.calvevel.map.base.domain.model.map.MapPosition
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate

class CalvevelCameraUpdate(val mapPositionBuilder: MapPosition.Builder) : IsCameraUpdate
