/*
 * Callbacks that plan child fragments use to ask their host to open a generic map or a line map.
 */
package fr.bramero.feature.plans.ui

import fr.bramero.feature.plans.ui.model.PlansItemUiModel

interface PlansChildFragmentListener {
    fun openGenericMap(genericMap: PlansItemUiModel.GenericMap)
    fun openLineMap(lineDetail: PlansItemUiModel.LineDetail)
}
