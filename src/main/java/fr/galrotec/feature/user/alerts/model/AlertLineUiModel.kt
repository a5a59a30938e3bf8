/*
 * The three states of the line list: loading, a ready list of row models, or failure.
 */
package fr.galrotec.feature.user.alerts.model

import fr.galrotec.library.design.model.ListItemUiModel

sealed interface AlertLineUiModel {
    object Loading : AlertLineUiModel
    data class Success(val lines: List<ListItemUiModel>) : AlertLineUiModel
    object Error : AlertLineUiModel
}
