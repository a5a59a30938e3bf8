/*
 * Describes one dashboard access step: its index, string resource ids, an optional url and a
 * button model.
 */
package fr.galrotec.feature.smartalert.model

import androidx.annotation.StringRes
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel

data class DashboardAccessStepUiModel(
    val index: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    val url: String? = null,
    val button: RssButtonUiModel,
)
