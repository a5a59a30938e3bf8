/*
 * Callbacks that a plans child fragment uses to ask its host to open a line map or a generic map.
 */
package fr.galrotec.feature.plans.ui

import fr.galrotec.feature.plans.ui.model.PlansItemUiModel

interface PlansChildFragmentListener {
    fun openLineMap(lineDetail: PlansItemUiModel.LineDetail)
    fun openGenericMap(genericMap: PlansItemUiModel.GenericMap)
    fun openGenericMap(genericMap: PlansItemUiModel.GenericMapBff)
}
