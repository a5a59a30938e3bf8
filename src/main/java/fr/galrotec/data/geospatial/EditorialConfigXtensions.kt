package fr.galrotec.data.geospatial

import fr.galrotec.library.api.bff.generated.models.RemoteEditorialConfigurationV3
import fr.galrotec.library.core.domain.models.EditorialConfiguration

/**
 * isCloseable becomes closeButtonEnabled and the id becomes the version; the other fields are
 * copied.
 */
fun RemoteEditorialConfigurationV3.toDomain() = EditorialConfiguration(
    body = this.body,
    redirectUrl = this.redirectUrl,
    fontColor = this.fontColor,
    backgroundColor = this.backgroundColor,
    closeButtonEnabled = this.isCloseable,
    version = this.id,
)
