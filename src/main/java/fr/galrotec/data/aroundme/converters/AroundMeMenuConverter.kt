package fr.galrotec.data.aroundme.converters

import fr.galrotec.data.geospatial.toDomainLabels
import fr.galrotec.domain.aroundme.model.Brand
import fr.galrotec.domain.aroundme.model.BrandAsset
import fr.galrotec.domain.aroundme.model.MenuAroundMe
import fr.galrotec.domain.aroundme.model.Thematic
import fr.galrotec.library.api.bff.generated.models.RemoteBrandV1
import fr.galrotec.library.api.bff.generated.models.RemoteMenuAroundMeV1
import fr.galrotec.library.api.bff.generated.models.RemoteThematicV1

/**
 * Only the PNG variant of each light and dark logo is kept; any other format on the remote logo is
 * dropped.
 */
private fun RemoteBrandV1.toDomainBrand(): Brand = Brand(
    id = id,
    name = name.toDomainLabels(),
    logo = BrandAsset(light = logo.light.png, dark = logo.dark.png),
)

private fun RemoteThematicV1.toDomainThematic(): Thematic = Thematic(
    id = id,
    name = name.toDomainLabels(),
    asset = asset,
)

/**
 * Using map keeps the server's order for both thematics and brands, and an empty remote list gives
 * an empty domain list.
 */
fun RemoteMenuAroundMeV1.toDomain() = MenuAroundMe(
    thematics = thematics.map { it.toDomainThematic() },
    brands = brands.map { it.toDomainBrand() },
)
