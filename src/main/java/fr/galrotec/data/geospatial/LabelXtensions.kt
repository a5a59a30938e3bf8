package fr.galrotec.data.geospatial

import fr.galrotec.library.api.bff.generated.models.RemoteLabelsV1
import fr.galrotec.library.core.domain.models.Labels

/**
 * displayName and accessibilityName are copied unchanged.
 */
fun RemoteLabelsV1.toDomainLabels() = Labels(
    displayName = displayName,
    accessibilityName = accessibilityName,
)
