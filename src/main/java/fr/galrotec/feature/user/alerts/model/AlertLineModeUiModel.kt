/*
 * A section title in the alerts list, shown through the section-title layout and
 * AlertLineSectionViewHolder, and never clickable.
 */
package fr.galrotec.feature.user.alerts.model

import android.view.View
import androidx.annotation.StringRes
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.feature.user.alerts.ui.viewholder.AlertLineSectionViewHolder
import fr.galrotec.library.design.model.ListItemUiModel

data class AlertLineModeUiModel(
    @StringRes val name: Int?,
) : ListItemUiModel {

    override val layoutResId = R.layout.alert_line_section_title

    override val isClickable = false

    override fun createViewHolder(itemView: View) = AlertLineSectionViewHolder(itemView)

}
