/*
 * Exposes the dark-mode setting as UI state: null values from listenDarkMode are dropped, and the
 * rest pass through DarkModeUiModelMapper into a StateFlow.
 */
package com.garlano.present.feature.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.designsystemmodels.theme.DarkModeUiModel
import com.garlano.present.common.mapper.DarkModeUiModelMapper
import com.elrotor.api.RssNavigationDarkModeCore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MainViewModel(
    private val rssNavigationDarkModeCore: RssNavigationDarkModeCore,
    private val darkModeUiModelMapper: DarkModeUiModelMapper,
): ViewModel() {

    /**
     * Eagerly starts collecting when the view model is created, even with no observers, and keeps
     * collecting for the life of viewModelScope; readers see APP_LIGHT until the first non-null
     * value arrives.
     */
    val darkMode: StateFlow<DarkModeUiModel> = rssNavigationDarkModeCore.listenDarkMode()
        .filterNotNull()
        .map(darkModeUiModelMapper::map)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = DarkModeUiModel.APP_LIGHT,
        )
}
