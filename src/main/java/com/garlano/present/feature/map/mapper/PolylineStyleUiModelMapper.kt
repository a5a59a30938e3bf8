/*
 * Maps each domain path style to the UI style of the same name. The when is exhaustive, so a new
 * domain value will not compile until it is mapped here.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.polyline.PolylineStyleUiModel
import com.elrotor.domain.route.model.PathStyleDomain

class PolylineStyleUiModelMapper {

    fun map(style: PathStyleDomain): PolylineStyleUiModel {
        return when (style) {
            PathStyleDomain.SOLID -> PolylineStyleUiModel.SOLID
            PathStyleDomain.DASHED -> PolylineStyleUiModel.DASHED
            PathStyleDomain.DOTTED -> PolylineStyleUiModel.DOTTED
            PathStyleDomain.DOTTED_NO_INTERPOLATED -> PolylineStyleUiModel.DOTTED_NO_INTERPOLATED
        }
    }
}
