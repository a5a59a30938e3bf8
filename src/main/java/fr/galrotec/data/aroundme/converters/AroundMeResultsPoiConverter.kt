package fr.galrotec.data.aroundme.converters

import fr.galrotec.data.geospatial.toDomain
import fr.galrotec.data.geospatial.toDomainCoordinates
import fr.galrotec.data.geospatial.toDomainLabels
import fr.galrotec.domain.aroundme.model.PoiStatic
import fr.galrotec.domain.autocomplete.models.PoiIcon
import fr.galrotec.library.api.bff.generated.models.RemotePoiIconDarkLightV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiIconIdentifierV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiIconV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiStaticV1

/**
 * Only the identifier and dark/light subtypes are handled. For the dark/light form, only the PNG
 * of each variant is kept. Any other RemotePoiIconV1 subtype reaches the else branch and throws,
 * which aborts the whole PoiStatic conversion.
 */
private fun RemotePoiIconV1.toDomainPoiIcon() = when (this) {
    is RemotePoiIconIdentifierV1 -> PoiIcon.PoiIconIdentifier(path = value)
    is RemotePoiIconDarkLightV1 -> PoiIcon.PoiIconDarkLight(light = value.light.png, dark = value.dark.png)
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Optional remote fields stay null when absent rather than being defaulted. Pictures are copied
 * into a List with toList.
 */
fun RemotePoiStaticV1.toDomain(): PoiStatic = PoiStatic(
    id = id,
    name = name,
    coordinates = coordinates.toDomainCoordinates(),
    icon = icon.toDomainPoiIcon(),
    rubric = rubric.toDomainLabels(),
    openingStatus = openingStatus?.toDomain(),
    pictures = pictures?.toList(),
    price = price?.toDomain(),
    rating = rating?.toDomain(),
)
