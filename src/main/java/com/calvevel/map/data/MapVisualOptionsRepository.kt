/*
 * Keeps the current visual options in memory and records whether the most recent theme assignment
 * changed the theme. Each theme-setting path compares the new theme with the stored one before
 * overwriting it.
 */
package com.calvevel.map.data

import com.calvevel.map.domain.IMapVisualOptionsRepository
import com.calvevel.map.domain.model.Layer
import com.calvevel.map.domain.model.Provider
import com.calvevel.map.domain.model.Theme
import com.calvevel.map.domain.model.VisualOptions
import com.calvevel.services.domain.fetchevents.model.EventClientDomain

internal class MapVisualOptionsRepository : IMapVisualOptionsRepository {
    /**
     * Reflects only the latest theme setter: setting the same theme again resets it to false,
     * while setClient, setLayer and setProvider leave it unchanged.
     */
    var hasBackgroundStyleChanged: Boolean = false

    private var visualOptions: VisualOptions = VisualOptions()

    /**
     * Mutates the held object in place, so a reference previously obtained from getVisualOptions
     * sees the new values.
     */
    override fun setVisualOptions(theme: Theme, layer: Layer) {
        markBackgroundStyleChanged(theme)
        visualOptions.theme = theme
        visualOptions.layer = layer
    }

    /**
     * The comparison must run before the reference is replaced, otherwise the new theme would be
     * compared with itself.
     */
    override fun setVisualOptions(visualOptions: VisualOptions) {
        markBackgroundStyleChanged(visualOptions.theme)
        this.visualOptions = visualOptions
    }

    private fun markBackgroundStyleChanged(newTheme: Theme) {
        hasBackgroundStyleChanged = newTheme != visualOptions.theme
    }

    override fun getVisualOptions(): VisualOptions = visualOptions

    override fun setClient(client: EventClientDomain) {
        visualOptions.client = client
    }

    override fun setLayer(layer: Layer) {
        visualOptions.layer = layer
    }

    override fun setProvider(provider: Provider) {
        visualOptions.provider = provider
    }

    override fun setTheme(theme: Theme) {
        markBackgroundStyleChanged(theme)
        visualOptions.theme = theme
    }
}
