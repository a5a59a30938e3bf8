/*
 * Maps a generated editorial configuration API model to the core EditorialConfig, or to null when
 * the payload is incomplete.
 */
package fr.galrotec.library.remote.config.models

import fr.galrotec.library.api.bff.generated.models.RemoteEditorialConfigurationV1
import fr.galrotec.library.core.domain.models.EditorialConfig

internal fun RemoteEditorialConfigurationV1.toEditorialConfig(): EditorialConfig? {
    // A missing featureEnabled or body means there is no usable config. Otherwise a missing
    // redirectUrl becomes "" and a missing closeButtonEnabled becomes false.
    return if (this.featureEnabled == null || this.body == null) {
        null
    } else {
        EditorialConfig(
            featureEnabled = this.featureEnabled ?: false,
            version = this.version,
            body = this.body ?: "",
            redirectUrl = this.redirectUrl ?: "",
            fontColor = this.fontColor,
            backgroundColor = this.backgroundColor,
            closeButtonEnabled = this.closeButtonEnabled ?: false
        )
    }
}
