/*
 * Extension mappers that turn referential database entities into domain models and run each id
 * through fromApixToBff.
 */
@file:JvmName("AutocompletionStopPointsRepositoryKt")

package fr.galrotec.library.autocomplete.data.repositories

import fr.galrotec.domain.geospatial.models.StopAreaDetails
import fr.galrotec.domain.geospatial.models.TransitDirection
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.extension.fromApixToBff
import fr.galrotec.library.database.referential.entity.Direction
import fr.galrotec.library.database.referential.entity.StopArea

/**
 * The direction name fills both label variants, and timeRange is always the empty string.
 */
internal fun Direction.toTransitDirection(): TransitDirection {
    return TransitDirection(
        id = id.fromApixToBff(),
        label = Labels(
            descriptive = this.name,
            shortDescriptive = this.name,
        ),
        timeRange = ""
    )
}

/**
 * Name and coordinates are copied as they are; only the id is converted.
 */
fun StopArea.toStopAreaDetails(): StopAreaDetails {
    return StopAreaDetails(
        id = id.fromApixToBff(),
        name = name,
        latitude = latitude,
        longitude = longitude
    )
}
