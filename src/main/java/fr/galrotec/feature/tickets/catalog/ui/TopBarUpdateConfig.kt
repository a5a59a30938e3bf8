/*
 * Holds the title resource and navigation icon for the tickets top bar, and the title may be null.
 * The icon defaults to a back button whose click does nothing.
 */
package fr.galrotec.feature.tickets.catalog.ui

import androidx.annotation.StringRes
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState

data class TopBarUpdateConfig(
  @StringRes val title: Int?,
  val icon: TopBarIconUiState = TopBarIconUiState.Back(onClick = {}),
) {
  companion object {
    /**
     * Uses the common action-bar title together with the default no-op back icon.
     */
    fun empty(): TopBarUpdateConfig {
      return TopBarUpdateConfig(
        title = R.string.tickets_common_action_bar_title,
      )
    }
  }
}
