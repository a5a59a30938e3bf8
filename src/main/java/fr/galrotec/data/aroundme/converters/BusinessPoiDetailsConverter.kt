package fr.galrotec.data.aroundme.converters

import fr.galrotec.data.geospatial.toDomain
import fr.galrotec.data.geospatial.toDomainCoordinates
import fr.galrotec.domain.aroundme.model.BusinessPoiDetails
import fr.galrotec.domain.aroundme.model.BusinessPoiPinInfo
import fr.galrotec.domain.aroundme.model.BusinessPoiSummary
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailSectionV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailSummaryV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailV1
import fr.galrotec.library.api.bff.generated.models.RemotePoiPinInfoV1

/**
 * The brand logo is passed to the domain as is.
 */
private fun RemotePoiPinInfoV1.toDomainPinInfo() = BusinessPoiPinInfo(
    categoryIconId = categoryIconId,
    coordinates = coordinates.toDomainCoordinates(),
    brandLogo = brandLogo,
)

/**
 * Name, category and website pass through unchanged. Opening status, phone, price and rating stay
 * null when the remote summary omits them, while coordinates are always converted.
 */
private fun RemotePoiDetailSummaryV1.toDomainSummary() = BusinessPoiSummary(
    name = name,
    category = category,
    openingStatus = openingStatus?.toDomain(),
    coordinates = coordinates.toDomainCoordinates(),
    phone = phone?.toDomain(),
    website = website,
    price = price?.toDomain(),
    rating = rating?.toDomain(),
)

fun RemotePoiDetailV1.toDomain(): BusinessPoiDetails = BusinessPoiDetails(
    summary = summary.toDomainSummary(),
    sections = sections.map(RemotePoiDetailSectionV1::toDomainSection),
    pinInfo = pinInfo.toDomainPinInfo(),
)
