package fr.galrotec.data.geospatial

import fr.galrotec.library.api.bff.generated.models.RemoteEditorialConfigurationV3
import fr.galrotec.library.core.domain.models.EditorialConfiguration

/**
 * backgroundColor and isCloseable are renamed to bgColor and closeable; the other fields are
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
