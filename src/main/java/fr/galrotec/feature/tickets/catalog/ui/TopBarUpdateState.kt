/*
 * Keeps a top bar config in Compose state: an override wins over the default, and an empty config
 * is used when neither is set.
 */
package fr.galrotec.feature.tickets.catalog.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class TopBarUpdateState {
    private var defaultConfig by mutableStateOf<TopBarUpdateConfig?>(null)
    private var overrideConfig by mutableStateOf<TopBarUpdateConfig?>(null)

    val currentConfig: TopBarUpdateConfig
        get() = overrideConfig ?: defaultConfig ?: TopBarUpdateConfig.empty()

    fun setDefault(config: TopBarUpdateConfig) {
        defaultConfig = config
        // A new default drops any override, so it shows at once.
        overrideConfig = null
    }

    fun override(config: TopBarUpdateConfig) {
        overrideConfig = config
    }

    fun clearOverride() {
        overrideConfig = null
    }
}
